/*
 * Constructs a SelectAirportPresenter, passing its three dependencies straight to the constructor
 * in order.
 */
package com.teldevia.passenger.module.selectairport;

import settings.AppSettings;
import address.AddressRepository;

public final class SelectAirportPresenter_Factory {

  public static SelectAirportPresenter newInstance(
      SelectAirportView view,
      AddressRepository repository,
      AppSettings locationService) {
    return new SelectAirportPresenter(view, repository, locationService);
  }
}
