/*
 * Builds a MessagePresenter from the view, location manager and recharge service; member injection
 * follows in MessageFragmentComponent.
 */
package com.teldevia.passenger.module.message;

import app.location.AmapLocationManager;
import recharge.RechargeService;

public final class MessagePresenter_Factory
{
  public static MessagePresenter newInstance(MessageContractView view, AmapLocationManager locationManager, RechargeService rechargeService)
  {
    return new MessagePresenter(view, locationManager, rechargeService);
  }
}
