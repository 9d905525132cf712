/*
 * Exposes the module's view for presenter construction, throwing NullPointerException when the
 * module was built with a null view.
 */
package com.teldevia.passenger.module.needhelp;

import static dagger.internal.Preconditions.checkNotNull;

public final class NeedHelpModule_ProvideViewFactory {
  public static NeedHelpView provideView(NeedHelpModule instance) {
    return checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
