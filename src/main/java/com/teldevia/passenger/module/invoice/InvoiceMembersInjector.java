/*
 * Assigns a ready presenter to the fragment's package-private presenter field.
 */
package com.teldevia.passenger.module.invoice;

public final class InvoiceMembersInjector {
  public static void injectPresenter(InvoiceFragment instance, InvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
