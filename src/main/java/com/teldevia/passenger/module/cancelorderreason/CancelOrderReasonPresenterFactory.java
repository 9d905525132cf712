package com.teldevia.passenger.module.cancelorderreason;

import app.order.repository.CachingOrderRepository;
import repository.PassengerRepository;

/**
 * Builds the presenter with arguments in constructor order. Member fields are injected afterwards
 * by the component.
 */
public final class CancelOrderReasonPresenterFactory implements javax.inject.Provider {
  public static CancelOrderReasonPresenter create(CancelOrderReasonView view,
      CachingOrderRepository orderService, PassengerRepository reasonRepository) {
    return new CancelOrderReasonPresenter(view, orderService, reasonRepository);
  }
}
