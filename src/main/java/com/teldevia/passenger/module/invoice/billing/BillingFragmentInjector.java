/*
 * Sets the presenter field of a BillingFragment directly, so that field must stay visible within
 * this package.
 */
package com.teldevia.passenger.module.invoice.billing;

public final class BillingFragmentInjector {
    public static void injectPresenter(BillingFragment fragment, BillingPresenter presenter) {
        fragment.presenter = presenter;
    }
}
