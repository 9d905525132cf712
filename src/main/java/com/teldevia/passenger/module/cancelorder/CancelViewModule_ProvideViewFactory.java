package com.teldevia.passenger.module.cancelorder;

import d5.b_2;
import e5.a_2;

@SuppressWarnings("all")
public final class CancelViewModule_ProvideViewFactory implements a_2 {
  /**
   * Supplies the module's view to the presenter. The message text marks this value as not allowed
   * to be null.
   */
  public static CancelView provideView(CancelViewModule module) {
    return b_2.c(module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
