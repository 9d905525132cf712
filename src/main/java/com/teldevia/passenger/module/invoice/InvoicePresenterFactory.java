/*
 * Builds an InvoicePresenter from its view and recharge service; field injection happens
 * afterwards in the component.
 */
package com.teldevia.passenger.module.invoice;

import recharge.RechargeService;

import javax.inject.Provider;

public final class InvoicePresenterFactory {

  public static InvoicePresenter create(InvoiceView view, RechargeService dataSource) {
    return new InvoicePresenter(view, dataSource);
  }
}
