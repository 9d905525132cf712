package com.teldevia.passenger.module.home.controls;

import repository.PassengerRepository;
import account.AccountManager;
import e5.a_2;
import passenger.order.OrderManager;
import prefs.Preferences;

/**
 * Creates a presenter from dependencies that are already resolved. Each call returns a new
 * instance.
 */
public final class HomeControlsPresenter_Factory implements a_2 {
  public static HomeControlsPresenter newInstance(HomeControlsView view,
      OrderManager dataManager, AccountManager repository, PassengerRepository adService,
      Preferences preferences) {
    return new HomeControlsPresenter(view, dataManager, repository, adService, preferences);
  }
}
