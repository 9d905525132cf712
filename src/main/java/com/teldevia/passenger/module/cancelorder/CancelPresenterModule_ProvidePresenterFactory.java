package com.teldevia.passenger.module.cancelorder;

import app.order.repository.CachingOrderRepository;

import e5.a_2;

@SuppressWarnings("all")
public final class CancelPresenterModule_ProvidePresenterFactory implements a_2 {
  /**
   * Makes a new presenter on every call; nothing is cached or shared.
   */
  public static CancelPresenter providePresenter(CancelView view, CachingOrderRepository cancelService) {
    return new CancelPresenter(view, cancelService);
  }
}
