/*
 * Holds the TaxiView that the component hands to the presenter factory.
 */
package com.teldevia.passenger.module.home.taxi;

public class TaxiModule {
    private TaxiView view;

    public TaxiModule(TaxiView view) {
        this.view = view;
    }

    TaxiView getView() {
        return view;
    }
}
