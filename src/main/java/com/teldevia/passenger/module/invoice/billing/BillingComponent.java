/*
 * Declares the single injection entry point that supplies a BillingFragment's dependencies.
 */
package com.teldevia.passenger.module.invoice.billing;

public interface BillingComponent {
    void inject(BillingFragment fragment);
}
