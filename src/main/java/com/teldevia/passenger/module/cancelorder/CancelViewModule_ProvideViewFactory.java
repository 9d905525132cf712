/*
 * Returns the module's view and throws if it is null, so the presenter is never handed a null
 * view.
 */
package com.teldevia.passenger.module.cancelorder;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CancelViewModule_ProvideViewFactory {
  public static CancelView provideView(CancelViewModule module) {
    return Preconditions.checkNotNull(module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
