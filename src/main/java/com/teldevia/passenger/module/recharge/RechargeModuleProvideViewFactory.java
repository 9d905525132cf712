package com.teldevia.passenger.module.recharge;

import checks.Preconditions;

import factory.Factory;

public final class RechargeModuleProvideViewFactory
  implements Factory
{
  public static RechargeView provideView(RechargeModule paramRechargeModule)
  {
    // A module built with a null view fails here, at injection time.
    return Preconditions.checkNotNull(paramRechargeModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
