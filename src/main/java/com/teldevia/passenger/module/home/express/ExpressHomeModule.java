/*
 * Holds the view passed at construction and exposes it through getView for the dependency graph.
 */
package com.teldevia.passenger.module.home.express;

public class ExpressHomeModule {

    private ExpressView view;

    public ExpressHomeModule(ExpressView view) {
        this.view = view;
    }

    ExpressView getView() {
        return view;
    }
}
