package com.teldevia.passenger.module.detail.truck;

import account.PassengerRepository;
import e5.a_2;
import app.location.AmapLocationManager;
import map.Router;
import app.order.repository.CachingOrderRepository;

public final class TruckDetailPresenterFactory implements a_2 {
  /**
   * DaggerTruckDetailComponent passes arguments by position, so this parameter order is part of
   * its contract.
   */
  public static TruckDetailPresenter create(TruckDetailView view, Router router, CachingOrderRepository orderRepository, PassengerRepository couponRepository, AmapLocationManager eventBus) {
    return new TruckDetailPresenter(view, router, orderRepository, couponRepository, eventBus);
  }
}
