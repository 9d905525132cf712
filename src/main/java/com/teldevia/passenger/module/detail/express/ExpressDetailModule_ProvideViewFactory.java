package com.teldevia.passenger.module.detail.express;

import d5.b_2;

@SuppressWarnings("nullness")
public final class ExpressDetailModule_ProvideViewFactory implements e5.a_2 {
  /**
   * Static provider the component calls while building ExpressDetailListener.
   */
  public static ExpressDetailView provideView(ExpressDetailModule instance) {
    return b_2.c(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
