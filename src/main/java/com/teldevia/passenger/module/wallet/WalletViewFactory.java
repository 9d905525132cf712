package com.teldevia.passenger.module.wallet;

import dagger.internal.Preconditions;
import e5.a_2;

public final class WalletViewFactory implements a_2 {
  public static WalletView provideWalletView(WalletViewModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
