/*
 * Supplies the module's view to the presenter factory, throwing a NullPointerException if the
 * module holds a null view.
 */
package com.teldevia.passenger.module.home.taxi;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaxiViewProvider {
  public static TaxiView provideView(TaxiModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
