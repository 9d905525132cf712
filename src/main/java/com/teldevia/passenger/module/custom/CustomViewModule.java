/*
 * Holds the CustomView passed in by the fragment, so the component can hand it to the presenter.
 */
package com.teldevia.passenger.module.custom;

public class CustomViewModule {
    private CustomView view;

    public CustomViewModule(CustomView view) {
        this.view = view;
    }

    CustomView getView() {
        return view;
    }
}
