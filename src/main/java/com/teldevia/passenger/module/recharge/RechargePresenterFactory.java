/*
 * Creates a RechargePresenter from its three dependencies; the component then sets its task
 * controller and user manager before handing it to the fragment.
 */
package com.teldevia.passenger.module.recharge;

import dagger.internal.Factory;

import app.location.AmapLocationManager;

import recharge.RechargeService;

public final class RechargePresenterFactory
{
  public static RechargePresenter create(RechargeView paramRechargeView, RechargeService paramRechargeService, AmapLocationManager paramAmapLocationManager)
  {
    return new RechargePresenter(paramRechargeView, paramRechargeService, paramAmapLocationManager);
  }
}
