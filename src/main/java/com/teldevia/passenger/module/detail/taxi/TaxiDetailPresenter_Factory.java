/*
 * Builds a TaxiDetailPresenter by passing the seven dependencies straight to its constructor in
 * the same order. Nothing is cached, so each call returns a new presenter.
 */
package com.teldevia.passenger.module.detail.taxi;

import app.location.AmapLocationManager;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

import passenger.PassengerRepository;

import dagger.internal.Factory;

import map.MapController;

import settings.AppSettings;

public final class TaxiDetailPresenter_Factory {
  public static TaxiDetailPresenter newInstance(
      TaxiDetailView view,
      MapController routeMap,
      CachingOrderRepository orderApi,
      OrderManager adRepository,
      PassengerRepository passengerRepository,
      AppSettings payApi,
      AmapLocationManager locator) {
    return new TaxiDetailPresenter(
        view, routeMap, orderApi, adRepository, passengerRepository, payApi, locator);
  }
}
