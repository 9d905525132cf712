/*
 * Returns the module's view, throwing NullPointerException with the given message if the module
 * holds a null view.
 */
package com.teldevia.passenger.module.map;

import dagger.internal.Preconditions;

public final class MapViewModule_ProvideViewFactory
{
  public static MapContractView provideView(MapViewModule viewModule)
  {
    return Preconditions.checkNotNull(viewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
