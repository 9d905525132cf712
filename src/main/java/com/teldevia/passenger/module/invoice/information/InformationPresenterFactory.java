/*
 * Builds an InformationPresenter from a view and two services. Each call returns a new instance
 * for the component's createPresenter.
 */
package com.teldevia.passenger.module.invoice.information;

import account.AccountManager;

import recharge.RechargeService;

import javax.inject.Provider;

public final class InformationPresenterFactory {
  public static InformationPresenter create(InformationView view,
      RechargeService invoiceApi, AccountManager userStore) {
    return new InformationPresenter(view, invoiceApi, userStore);
  }
}
