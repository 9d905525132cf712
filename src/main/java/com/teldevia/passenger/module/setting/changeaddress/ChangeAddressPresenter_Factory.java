package com.teldevia.passenger.module.setting.changeaddress;

import app.data.AddressRepository;

public final class ChangeAddressPresenter_Factory implements javax.inject.Provider {

    /**
     * Builds a presenter with no members set; the component injects them afterwards.
     */
    public static ChangeAddressPresenter create(ChangeAddressView view, AddressRepository repository) {
        return new ChangeAddressPresenter(view, repository);
    }

}
