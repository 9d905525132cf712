/*
 * Returns the module's view, throwing NullPointerException with the given message if the module
 * holds a null view.
 */
package com.teldevia.passenger.module.invoice.billing;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class BillingViewModule_ProvideViewFactory {
  public static BillingView provideView(BillingViewModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
