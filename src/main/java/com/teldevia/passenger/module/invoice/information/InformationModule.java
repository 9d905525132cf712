/*
 * Holds the view that presenter creation uses; the fragment passes itself in.
 */
package com.teldevia.passenger.module.invoice.information;

public class InformationModule {

    private InformationView view;

    public InformationModule(InformationView view) {
        this.view = view;
    }

    InformationView getView() {
        return view;
    }
}
