/*
 * Supplies the module's view, failing on null before the presenter factory receives it.
 */
package com.teldevia.passenger.module.home.special;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SpecialViewProvider {
  public static SpecialView provideView(SpecialModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
