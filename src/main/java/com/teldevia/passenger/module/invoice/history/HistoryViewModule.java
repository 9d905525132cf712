/*
 * Holds the HistoryView it is given so the component can pass it on to the presenter.
 */
package com.teldevia.passenger.module.invoice.history;

public class HistoryViewModule {
    private HistoryView view;

    public HistoryViewModule(HistoryView view) {
        this.view = view;
    }

    HistoryView getView() {
        return view;
    }
}
