/*
 * Holds the view passed at construction so that the provider factory can supply it to the
 * presenter.
 */
package com.teldevia.passenger.module.home.rider;

public class RiderHomeViewModule {
    private RiderView view;

    public RiderHomeViewModule(RiderView view) {
        this.view = view;
    }

    RiderView getView() {
        return view;
    }
}
