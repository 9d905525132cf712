/*
 * Returns the view held by a CustomViewModule, throwing NullPointerException with a message when
 * the module holds null.
 */
package com.teldevia.passenger.module.custom;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CustomViewFactory {
  public static CustomView provideView(CustomViewModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
