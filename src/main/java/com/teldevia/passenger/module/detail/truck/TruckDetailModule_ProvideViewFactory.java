/*
 * Reads the view from the module and throws a NullPointerException with the given message when the
 * module holds null.
 */
package com.teldevia.passenger.module.detail.truck;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TruckDetailModule_ProvideViewFactory {
  public static TruckDetailView provideView(TruckDetailModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
