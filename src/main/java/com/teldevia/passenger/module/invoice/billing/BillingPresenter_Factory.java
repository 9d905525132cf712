/*
 * Builds a BillingPresenter from a view and a RechargeService without setting any of the base
 * presenter's injected members.
 */
package com.teldevia.passenger.module.invoice.billing;

import dagger.internal.Factory;

import recharge.RechargeService;

public final class BillingPresenter_Factory {
  public static BillingPresenter newInstance(BillingView view, RechargeService service) {
    return new BillingPresenter(view, service);
  }
}
