/*
 * Builds a HistoryPresenter from a view and a RechargeService without setting the base presenter's
 * injected members.
 */
package com.teldevia.passenger.module.invoice.history;

import dagger.internal.Factory;

import recharge.RechargeService;

public final class HistoryPresenter_Factory {
  public static HistoryPresenter newInstance(HistoryView view, RechargeService service) {
    return new HistoryPresenter(view, service);
  }
}
