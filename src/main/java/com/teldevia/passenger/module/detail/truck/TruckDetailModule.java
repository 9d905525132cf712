/*
 * Holds the view given at construction and hands it back unchanged to
 * TruckDetailModule_ProvideViewFactory.
 */
package com.teldevia.passenger.module.detail.truck;

public class TruckDetailModule {

    private TruckDetailView view;

    public TruckDetailModule(TruckDetailView view) {
        this.view = view;
    }

    TruckDetailView provideView() {
        return view;
    }
}
