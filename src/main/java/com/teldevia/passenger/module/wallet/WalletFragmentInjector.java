/*
 * The single injection entry point, which WalletComponent implements and WalletFragment calls from
 * onAttach.
 */
package com.teldevia.passenger.module.wallet;

public interface WalletFragmentInjector {
  void inject(WalletFragment fragment);

}
