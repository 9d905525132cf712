/*
 * Holds the HomeControlsView that the component passes to the presenter it builds.
 */
package com.teldevia.passenger.module.home.controls;

public class HomeControlsModule {

    private HomeControlsView view;

    public HomeControlsModule(HomeControlsView view) {
        this.view = view;
    }

    HomeControlsView getView() {
        return this.view;
    }
}
