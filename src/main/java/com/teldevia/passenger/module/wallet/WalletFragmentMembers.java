/*
 * Writes WalletFragment's package-private presenter field from outside the class, so injection can
 * set it without a setter.
 */
package com.teldevia.passenger.module.wallet;

public final class WalletFragmentMembers {
  public static void setPresenter(WalletFragment instance, WalletPresenter presenter) {
    instance.presenter = presenter;
  }
}
