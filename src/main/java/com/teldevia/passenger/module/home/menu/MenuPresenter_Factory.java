/*
 * Builds a new MenuPresenter from the five dependencies in the constructor's own order. It keeps
 * no instance, so each call yields a separate presenter.
 */
package com.teldevia.passenger.module.home.menu;

import account.AccountManager;
import passenger.order.OrderManager;
import recharge.RechargeService;
import passenger.PassengerRepository;

public final class MenuPresenter_Factory {

  public static MenuPresenter create(
      MenuView view,
      AccountManager userRepository,
      OrderManager adRepository,
      PassengerRepository adService,
      RechargeService payRepository) {
    return new MenuPresenter(
        view,
        userRepository,
        adRepository,
        adService,
        payRepository);
  }
}
