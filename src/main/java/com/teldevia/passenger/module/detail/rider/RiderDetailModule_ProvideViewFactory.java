/*
 * Returns the module's view, throwing NullPointerException if the module was built with a null
 * view.
 */
package com.teldevia.passenger.module.detail.rider;

import dagger.internal.Preconditions;

public final class RiderDetailModule_ProvideViewFactory {

  public static RiderDetailView provideView(RiderDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
