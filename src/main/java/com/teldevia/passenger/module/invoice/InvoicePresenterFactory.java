package com.teldevia.passenger.module.invoice;

import data.RechargeService;

import e5.a_2;

/**
 * Plain construction; the view and data source come from InvoiceComponentImpl.
 */
public final class InvoicePresenterFactory implements a_2 {

  public static InvoicePresenter create(InvoiceView view, RechargeService dataSource) {
    return new InvoicePresenter(view, dataSource);
  }
}
