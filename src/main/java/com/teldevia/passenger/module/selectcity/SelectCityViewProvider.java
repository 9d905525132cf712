package com.teldevia.passenger.module.selectcity;

/**
 * Passes the module's view to the presenter factory.
 */
public final class SelectCityViewProvider implements e5.a_2 {
  public static SelectCityView provideView(SelectCityModule module) {
    return d5.b_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
