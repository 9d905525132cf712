/*
 * Supplies the module's view to the presenter, and throws if the module holds a null view.
 */
package com.teldevia.passenger.module.route;

import dagger.internal.Preconditions;

public final class RouteModule_ProvideViewFactory {
  public static RouteView provideView(RouteModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
