/*
 * Holds the view the presenter will talk to, handed in by the fragment during onAttach.
 */
package com.teldevia.passenger.module.setting.changeaddress;

public class ChangeAddressModule {

    private ChangeAddressView view;

    public ChangeAddressModule(ChangeAddressView view) {
        this.view = view;
    }

    ChangeAddressView getView() {
        return view;
    }

}
