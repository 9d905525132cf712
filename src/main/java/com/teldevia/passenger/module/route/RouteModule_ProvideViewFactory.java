package com.teldevia.passenger.module.route;

import d5.b_2;

public final class RouteModule_ProvideViewFactory implements e5.a_2 {
  /**
   * Hands back the module's view, used as RoutePresenter's first constructor argument.
   */
  public static RouteView provideView(RouteModule instance) {
    return b_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
