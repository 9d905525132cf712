/*
 * Holds the TaxiDetailView passed to its constructor and returns it from the package-private
 * getView.
 */
package com.teldevia.passenger.module.detail.taxi;

public class TaxiDetailModule {
    private TaxiDetailView view;

    public TaxiDetailModule(TaxiDetailView view) {
        this.view = view;
    }

    TaxiDetailView getView() {
        return view;
    }
}
