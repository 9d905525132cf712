/*
 * Holds the ExpressDetailView given at construction and returns it to the view factory.
 */
package com.teldevia.passenger.module.detail.express;

public class ExpressDetailModule {
    private ExpressDetailView view;

    public ExpressDetailModule(ExpressDetailView view) {
        this.view = view;
    }

    ExpressDetailView view() {
        return view;
    }


}
