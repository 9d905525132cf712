/*
 * Sets the presenter field of a HistoryFragment directly, so that field must stay visible within
 * this package.
 */
package com.teldevia.passenger.module.invoice.history;

public final class HistoryFragmentInjector {
    public static void injectPresenter(HistoryFragment fragment, HistoryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
