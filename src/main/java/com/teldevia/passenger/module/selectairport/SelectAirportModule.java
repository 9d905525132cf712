/*
 * Keeps the view given at construction so the injector can pass it to the presenter.
 */
package com.teldevia.passenger.module.selectairport;

public class SelectAirportModule {

    private SelectAirportView view;

    public SelectAirportModule(SelectAirportView view) {
        this.view = view;
    }

    SelectAirportView getView() {
        return view;
    }
}
