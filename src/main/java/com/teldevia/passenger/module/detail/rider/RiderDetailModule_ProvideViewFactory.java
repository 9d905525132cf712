package com.teldevia.passenger.module.detail.rider;

import d5.b_2;

public final class RiderDetailModule_ProvideViewFactory implements e5.a_2 {

  /**
   * provideView is wrapped in a check whose message requires the module's view to be non-null.
   */
  public static RiderDetailView provideView(RiderDetailModule instance) {
    return b_2.c(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
