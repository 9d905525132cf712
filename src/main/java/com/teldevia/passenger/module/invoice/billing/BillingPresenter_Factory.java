package com.teldevia.passenger.module.invoice.billing;

import dagger.internal.Factory;

import z3.RechargeService;

public final class BillingPresenter_Factory implements Factory {
  /**
   * Builds a new presenter from the view and service.
   */
  public static BillingPresenter newInstance(BillingView view, RechargeService service) {
    return new BillingPresenter(view, service);
  }
}
