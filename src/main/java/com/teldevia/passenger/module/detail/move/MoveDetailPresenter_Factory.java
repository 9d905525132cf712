/*
 * Builds a new MoveDetailPresenter by passing the view, map controller, order and passenger
 * repositories and location manager straight to its constructor, keeping no state between calls.
 */
package com.teldevia.passenger.module.detail.move;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;

import passenger.PassengerRepository;

import javax.inject.Provider;

import map.MapController;

public final class MoveDetailPresenter_Factory {
  public static MoveDetailPresenter newInstance(
      MoveDetailView view,
      MapController routeTracker,
      CachingOrderRepository orderApi,
      PassengerRepository passengerRepository,
      AmapLocationManager locationManager) {
    return new MoveDetailPresenter(
        view,
        routeTracker,
        orderApi,
        passengerRepository,
        locationManager);
  }
}
