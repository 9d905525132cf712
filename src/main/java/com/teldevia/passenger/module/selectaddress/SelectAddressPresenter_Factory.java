/*
 * Constructs a SelectAddressPresenter from its five dependencies, passing them straight to the
 * constructor in the same order. The presenter's inherited fields are filled later by the
 * injector.
 */
package com.teldevia.passenger.module.selectaddress;

import account.AccountManager;
import app.location.AmapLocationManager;
import settings.AppSettings;
import address.AddressRepository;

public final class SelectAddressPresenter_Factory {

  public static SelectAddressPresenter newInstance(
      AmapLocationManager searchService,
      AccountManager accountManager,
      AddressRepository dataRepository,
      AppSettings locationService,
      SelectAddressView view) {
    return new SelectAddressPresenter(
        searchService, accountManager, dataRepository, locationService, view);
  }
}
