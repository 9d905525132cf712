package com.teldevia.passenger.module.home.special;

import dagger.internal.Preconditions;

import inject.ProvisionFactory;

public final class SpecialViewProvider implements ProvisionFactory {
  /**
   * Throws NullPointerException when the module holds a null view.
   */
  public static SpecialView provideView(SpecialModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
