/*
 * Supplies the module's view. It throws NullPointerException if the module was built with a null
 * view.
 */
package com.teldevia.passenger.module.invoice.information;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InformationViewProvider {
  public static InformationView provideView(InformationModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
