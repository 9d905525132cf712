/*
 * Supplies the view held by the module, throwing if the module returns null.
 */
package com.teldevia.passenger.module.cancelorderreason;

import dagger.internal.Preconditions;

public final class CancelOrderReasonViewFactory {
  public static CancelOrderReasonView provideView(CancelOrderReasonViewModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
