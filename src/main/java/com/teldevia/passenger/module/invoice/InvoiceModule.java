/*
 * Holds the view instance that the component hands to the presenter.
 */
package com.teldevia.passenger.module.invoice;

public class InvoiceModule {
    private InvoiceView view;

    public InvoiceModule(InvoiceView view) {
        this.view = view;
    }

    InvoiceView getView() {
        return view;
    }
}
