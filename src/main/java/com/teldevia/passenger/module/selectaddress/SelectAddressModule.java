/*
 * Holds the view passed in at construction so the injector can hand it to the presenter.
 */
package com.teldevia.passenger.module.selectaddress;

public class SelectAddressModule {

    private SelectAddressView view;

    public SelectAddressModule(SelectAddressView view) {
        this.view = view;
    }

    SelectAddressView getView() {
        return view;
    }
}
