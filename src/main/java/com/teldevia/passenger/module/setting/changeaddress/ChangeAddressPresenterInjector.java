/*
 * Stores a built presenter in the fragment's package-private field, as the last step of
 * ChangeAddressComponent's injection.
 */
package com.teldevia.passenger.module.setting.changeaddress;

public final class ChangeAddressPresenterInjector {

    public static void injectPresenter(ChangeAddressFragment fragment, ChangeAddressPresenter presenter) {
        fragment.presenter = presenter;
    }

}
