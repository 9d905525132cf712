/*
 * Gives WalletComponent the view held by a WalletViewModule. It throws NullPointerException if the
 * module holds a null view, so the presenter never receives null.
 */
package com.teldevia.passenger.module.wallet;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletViewFactory {
  public static WalletView provideWalletView(WalletViewModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
