/*
 * Builds a TruckDetailPresenter by passing its five arguments, in the same order, straight to the
 * constructor. Member injection happens afterwards in the component.
 */
package com.teldevia.passenger.module.detail.truck;

import passenger.PassengerRepository;
import javax.inject.Provider;
import app.location.AmapLocationManager;
import map.MapController;
import app.order.repository.CachingOrderRepository;

public final class TruckDetailPresenterFactory {
  public static TruckDetailPresenter create(TruckDetailView view, MapController router, CachingOrderRepository orderRepository, PassengerRepository couponRepository, AmapLocationManager locationManager) {
    return new TruckDetailPresenter(view, router, orderRepository, couponRepository, locationManager);
  }
}
