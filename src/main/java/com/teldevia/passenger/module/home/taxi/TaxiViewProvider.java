package com.teldevia.passenger.module.home.taxi;

import d5.b_2;
import e5.a_2;

/**
 * Supplies the presenter's view from the module, which is the fragment given to TaxiModule.
 */
public final class TaxiViewProvider implements a_2 {
  public static TaxiView provideView(TaxiModule module) {
    return b_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
