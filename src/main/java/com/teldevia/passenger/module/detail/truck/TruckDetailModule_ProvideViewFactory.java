package com.teldevia.passenger.module.detail.truck;

import d5.b_2;
import e5.a_2;

public final class TruckDetailModule_ProvideViewFactory implements a_2 {
  /**
   * Called each time a presenter is built, and it returns the module's single view instance.
   */
  public static TruckDetailView provideView(TruckDetailModule module) {
    return b_2.c(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
