/*
 * Holds the BillingView it is given so the component can pass it on to the presenter.
 */
package com.teldevia.passenger.module.invoice.billing;

public class BillingViewModule {
    private BillingView view;

    public BillingViewModule(BillingView view) {
        this.view = view;
    }

    BillingView getView() {
        return view;
    }
}
