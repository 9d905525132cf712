/*
 * Returns the view held by a FeedbackViewModule, throwing NullPointerException with a message when
 * the module holds null.
 */
package com.teldevia.passenger.module.custom.feedback;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class FeedbackViewFactory {
  public static FeedbackView provideView(FeedbackViewModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
