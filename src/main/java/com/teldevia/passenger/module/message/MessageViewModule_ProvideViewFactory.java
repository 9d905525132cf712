/*
 * Returns the module's view, throwing NullPointerException with the given message when that view
 * is null.
 */
package com.teldevia.passenger.module.message;

import dagger.internal.Preconditions;

public final class MessageViewModule_ProvideViewFactory
{
  public static MessageContractView provideView(MessageViewModule viewModule)
  {
    return Preconditions.checkNotNull(viewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
