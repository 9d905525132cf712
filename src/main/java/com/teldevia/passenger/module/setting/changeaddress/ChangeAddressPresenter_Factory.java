/*
 * Constructs a presenter from its view and repository, and ChangeAddressComponent fills the
 * inherited members afterward.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import address.AddressRepository;

public final class ChangeAddressPresenter_Factory {

    public static ChangeAddressPresenter create(ChangeAddressView view, AddressRepository repository) {
        return new ChangeAddressPresenter(view, repository);
    }

}
