/*
 * Returns the module's view for building the presenter, and throws NullPointerException with a
 * message if that view is null.
 */
package com.teldevia.passenger.module.sendword;

import dagger.internal.Preconditions;

public final class SendWordViewProvider {

  public static SendWordView provideView(SendWordModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
