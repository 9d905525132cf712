/*
 * Builds a new presenter from the view and the order repository on every call and keeps no
 * instance, so each injection gets its own presenter.
 */
package com.teldevia.passenger.module.cancelorder;

import app.order.repository.CachingOrderRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CancelPresenterModule_ProvidePresenterFactory {
  public static CancelPresenter providePresenter(CancelView view, CachingOrderRepository cancelService) {
    return new CancelPresenter(view, cancelService);
  }
}
