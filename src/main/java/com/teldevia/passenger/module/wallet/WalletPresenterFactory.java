package com.teldevia.passenger.module.wallet;

import repository.RechargeService;

import e5.a_2;

public final class WalletPresenterFactory implements a_2 {
  public static WalletPresenter newWalletPresenter(
      WalletView view, RechargeService model) {
    return new WalletPresenter(view, model);
  }
}
