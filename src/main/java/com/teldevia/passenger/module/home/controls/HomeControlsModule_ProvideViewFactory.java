/*
 * Returns the module's view for presenter construction, throwing NullPointerException when the
 * module holds a null view.
 */
package com.teldevia.passenger.module.home.controls;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeControlsModule_ProvideViewFactory {
  public static HomeControlsView provideView(HomeControlsModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
