/*
 * Holds the fragment as its view so the component can hand it to the presenter.
 */
package com.teldevia.passenger.module.cancelorderreason;

public class CancelOrderReasonViewModule {
    private CancelOrderReasonView view;

    public CancelOrderReasonViewModule(CancelOrderReasonView view) {
        this.view = view;
    }

    CancelOrderReasonView view() {
        return view;
    }
}
