package com.teldevia.passenger.module.home.truck;

import d5.b_2;
import e5.a_2;

public final class TruckHomeModule_ProvideViewFactory implements a_2 {

  public static TruckView provideView(TruckHomeModule module) {
    // Returns the module's view. The message covers the case where that view is null.
    return b_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
