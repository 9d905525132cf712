/*
 * Constructs the presenter from its five constructor dependencies in the same order; the component
 * then sets the base-class members separately, so the returned presenter lacks them until that
 * step runs.
 */
package com.teldevia.passenger.module.detail.rider;

import passenger.PassengerRepository;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import map.MapController;

public final class RiderDetailPresenter_Factory {
  public static RiderDetailPresenter newInstance(RiderDetailView view,
      MapController mapController, CachingOrderRepository orderModel,
      PassengerRepository carModel, AmapLocationManager dataSource) {
    return new RiderDetailPresenter(view, mapController, orderModel, carModel, dataSource);
  }
}
