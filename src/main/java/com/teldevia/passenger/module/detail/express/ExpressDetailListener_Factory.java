/*
 * Creates an ExpressDetailListener by passing the seven dependencies to its constructor in the
 * same order. ExpressDetailComponent.listener() calls it, then injects the presenter's base
 * members. Each call returns a new instance.
 */
package com.teldevia.passenger.module.detail.express;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import passenger.order.OrderManager;

import map.MapController;

import passenger.PassengerRepository;
import settings.AppSettings;

@SuppressWarnings("nullness")
public final class ExpressDetailListener_Factory {
  public static ExpressDetailListener newInstance(ExpressDetailView view,
      MapController mapController, CachingOrderRepository repository, OrderManager orderManager,
      PassengerRepository passengerRepository, AppSettings appSettings,
      AmapLocationManager locationManager) {
    return new ExpressDetailListener(view, mapController, repository, orderManager, passengerRepository, appSettings, locationManager);
  }
}
