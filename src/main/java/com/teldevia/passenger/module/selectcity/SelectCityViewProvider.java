/*
 * Returns the module's view, throwing NullPointerException with a message if the module holds
 * null.
 */
package com.teldevia.passenger.module.selectcity;

public final class SelectCityViewProvider {
  public static SelectCityView provideView(SelectCityModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
