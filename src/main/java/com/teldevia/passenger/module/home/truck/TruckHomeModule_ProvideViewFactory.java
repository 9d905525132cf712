/*
 * Supplies the module's TruckView, using Dagger's Preconditions to throw with a fixed message if
 * getView returns null.
 */
package com.teldevia.passenger.module.home.truck;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TruckHomeModule_ProvideViewFactory {

  public static TruckView provideView(TruckHomeModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
