/*
 * Returns the module's view, throwing NullPointerException if the module was built with a null
 * view.
 */
package com.teldevia.passenger.module.invoice;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvoiceViewProvider {
  public static InvoiceView provideView(InvoiceModule module) {
    return Preconditions.checkNotNull(module.getView(),"Cannot return null from a non-@Nullable @Provides method");
  }
}
