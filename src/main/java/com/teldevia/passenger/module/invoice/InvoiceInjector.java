/*
 * Single entry point that fills an InvoiceFragment's injected fields.
 */
package com.teldevia.passenger.module.invoice;

public interface InvoiceInjector {
  void inject(InvoiceFragment obj);
}
