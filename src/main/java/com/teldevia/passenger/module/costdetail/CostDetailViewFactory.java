/*
 * Returns the module's view and throws if the module gives back null.
 */
package com.teldevia.passenger.module.costdetail;

import dagger.internal.Preconditions;

public final class CostDetailViewFactory {
  public static CostDetailView provideView(CostDetailViewModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
