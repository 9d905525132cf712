/*
 * Holds the RouteView that the component passes to RoutePresenter.
 */
package com.teldevia.passenger.module.route;

public class RouteModule {
    private RouteView view;

    public RouteModule(RouteView view) {
        this.view = view;
    }

    RouteView getView() {
        return view;
    }

}
