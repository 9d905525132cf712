package com.teldevia.passenger.module.home.menu;

import account.AccountManager;
import passenger.order.OrderManager;
import payment.RechargeService;
import repository.PassengerRepository;

/**
 * Static factory that DaggerMenuComponent uses to build the presenter.
 */
public final class MenuPresenter_Factory implements e5.a_2 {

  /**
   * Arguments are passed through in constructor order, with adRepository before adService.
   * Swapping same-typed positions here would compile only if the types matched.
   */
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
