package com.teldevia.passenger.module.wallet;

import repository.RechargeService;

import javax.inject.Provider;

public final class WalletPresenterFactory implements Provider {
  public static WalletPresenter newWalletPresenter(
      WalletView view, RechargeService model) {
    return new WalletPresenter(view, model);
  }
}
