/*
 * Static factory that passes the five dependencies straight to the presenter constructor in the
 * same order; the component calls it once per injection.
 */
package com.teldevia.passenger.module.home.controls;

import passenger.PassengerRepository;
import account.AccountManager;
import javax.inject.Provider;
import passenger.order.OrderManager;
import http.HttpApi;

public final class HomeControlsPresenter_Factory {
  public static HomeControlsPresenter newInstance(HomeControlsView view,
      OrderManager dataManager, AccountManager repository, PassengerRepository adService,
      HttpApi httpApi) {
    return new HomeControlsPresenter(view, dataManager, repository, adService, httpApi);
  }
}
