/*
 * Returns the module's view, throwing NullPointerException if the module was built with null.
 */
package com.teldevia.passenger.module.home.move;

import dagger.internal.Preconditions;

public final class MoveViewFactory {

  public static MoveView provideView(MoveViewModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
