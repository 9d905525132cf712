/*
 * Supplies the module's view to the component, throwing if the module holds null instead of
 * passing null on.
 */
package com.teldevia.passenger.module.login;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideViewFactory {
  public static LoginView provideView(LoginModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
