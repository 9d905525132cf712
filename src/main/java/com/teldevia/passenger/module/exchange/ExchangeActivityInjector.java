package com.teldevia.passenger.module.exchange;

import recharge.RechargeService;

/**
 * Sets the package-private presenter field. It must run before any click reaches onClicked.
 */
public final class ExchangeActivityInjector {
  public static void injectPresenter(
      ExchangeActivity activity,
      RechargeService presenter
  ) {
    activity.presenter = presenter;
  }
}
