package com.teldevia.passenger.module.exchange;

import recharge.RechargeService;

/**
 * Sets the package-private rechargeService field. It must run before any click reaches onClicked.
 */
public final class ExchangeActivityInjector {
  public static void injectRechargeService(
      ExchangeActivity activity,
      RechargeService rechargeService
  ) {
    activity.rechargeService = rechargeService;
  }
}
