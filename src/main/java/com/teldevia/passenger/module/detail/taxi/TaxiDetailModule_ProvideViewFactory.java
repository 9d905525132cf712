/*
 * Supplies the view held by a TaxiDetailModule, and Preconditions.checkNotNull throws with the
 * given message when that view is null.
 */
package com.teldevia.passenger.module.detail.taxi;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TaxiDetailModule_ProvideViewFactory {
  public static TaxiDetailView provideView(final TaxiDetailModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
