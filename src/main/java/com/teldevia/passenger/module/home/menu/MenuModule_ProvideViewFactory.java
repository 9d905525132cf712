package com.teldevia.passenger.module.home.menu;

public final class MenuModule_ProvideViewFactory implements e5.a_2 {

  /**
   * The presenter receives exactly the view object this module was constructed with.
   */
  public static MenuView proxyProvideView(MenuModule module) {
    return d5.b_2.c(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
