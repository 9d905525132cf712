/*
 * Returns the module's view through getView, throwing a NullPointerException with the given
 * message when that view is null.
 */
package com.teldevia.passenger.module.detail.move;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoveDetailModule_ProvideViewFactory {
  public static MoveDetailView provideView(MoveDetailModule module) {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
