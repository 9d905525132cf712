/*
 * Builds the cancel-reason presenter from its view and two repositories, passing them to the
 * constructor in the same order.
 */
package com.teldevia.passenger.module.cancelorderreason;

import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;

public final class CancelOrderReasonPresenterFactory {
  public static CancelOrderReasonPresenter create(CancelOrderReasonView view,
      CachingOrderRepository orderService, PassengerRepository reasonRepository) {
    return new CancelOrderReasonPresenter(view, orderService, reasonRepository);
  }
}
