/*
 * Hands the module's view to the presenter factory and throws NullPointerException if the module
 * holds null.
 */
package com.teldevia.passenger.module.home.menu;

public final class MenuModule_ProvideViewFactory {

  public static MenuView proxyProvideView(MenuModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
