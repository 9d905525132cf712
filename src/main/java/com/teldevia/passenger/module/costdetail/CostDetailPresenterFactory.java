/*
 * Builds the cost detail presenter from its view and the order repository, in constructor order.
 */
package com.teldevia.passenger.module.costdetail;

import app.order.repository.CachingOrderRepository;

public final class CostDetailPresenterFactory {
  public static CostDetailPresenter create(CostDetailView view, CachingOrderRepository orderService) {
    return new CostDetailPresenter(view, orderService);
  }
}
