/*
 * Returns the module's view for injection, throwing NullPointerException with a message when the
 * module holds null.
 */
package com.teldevia.passenger.module.detail.express;

import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class ExpressDetailModule_ProvideViewFactory {
  public static ExpressDetailView provideView(ExpressDetailModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
