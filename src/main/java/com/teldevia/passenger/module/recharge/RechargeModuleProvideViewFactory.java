/*
 * Supplies the module's view to the presenter, throwing NullPointerException with the given
 * message if the module holds null.
 */
package com.teldevia.passenger.module.recharge;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RechargeModuleProvideViewFactory
{
  public static RechargeView provideView(RechargeModule paramRechargeModule)
  {
    return Preconditions.checkNotNull(paramRechargeModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
