package com.teldevia.passenger.module.invoice;

import d5.b_2;

import e5.a_2;

/**
 * Supplies the module's view to InvoicePresenterFactory when InvoiceComponentImpl builds a
 * presenter.
 */
public final class InvoiceViewProvider implements a_2 {
  public static InvoiceView provideView(InvoiceModule module) {
    return b_2.c(module.getView(),"Cannot return null from a non-@Nullable @Provides method");
  }
}
