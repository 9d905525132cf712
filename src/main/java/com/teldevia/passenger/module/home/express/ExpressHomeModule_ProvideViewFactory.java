/*
 * Supplies the module's view to Dagger and throws a NullPointerException if the module holds a
 * null view.
 */
package com.teldevia.passenger.module.home.express;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpressHomeModule_ProvideViewFactory {
  public static ExpressView provideView(ExpressHomeModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
