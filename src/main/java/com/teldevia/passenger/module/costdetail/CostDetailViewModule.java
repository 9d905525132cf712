/*
 * Holds the fragment as its view for the component to pass to the presenter.
 */
package com.teldevia.passenger.module.costdetail;

public class CostDetailViewModule {
    private CostDetailView view;

    public CostDetailViewModule(CostDetailView view) {
        this.view = view;
    }

    CostDetailView view() {
        return view;
    }


}
