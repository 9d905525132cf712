package com.teldevia.passenger.module.selectairport;

import config.AppSettings;
import repository.AddressRepository;

public final class SelectAirportPresenter_Factory implements javax.inject.Provider {

  /**
   * The parameter order must match the injector's positional call.
   */
  public static SelectAirportPresenter newInstance(
      SelectAirportView view,
      AddressRepository repository,
      AppSettings locationService) {
    return new SelectAirportPresenter(view, repository, locationService);
  }
}
