package com.teldevia.passenger.module.selectaddress;

import account.AccountManager;

/**
 * Writes fields directly, so presenter and accountManager must stay non-private within this package.
 */
public final class SelectAddressFragmentInjector {
  public static void setPresenter(
      SelectAddressFragment instance, SelectAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setAccountManager(SelectAddressFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
