/*
 * Creates a WalletPresenter from a view and a recharge service. WalletComponent calls it before
 * injecting the presenter's inherited members.
 */
package com.teldevia.passenger.module.wallet;

import recharge.RechargeService;

import javax.inject.Provider;

public final class WalletPresenterFactory {
  public static WalletPresenter newWalletPresenter(
      WalletView view, RechargeService model) {
    return new WalletPresenter(view, model);
  }
}
