/*
 * Builds a SpecialDetailPresenter by passing its seven collaborators to the constructor unchanged
 * and in the same order.
 */
package com.teldevia.passenger.module.detail.special;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;

import map.MapController;

import passenger.order.OrderManager;

import passenger.PassengerRepository;

import settings.AppSettings;

public final class SpecialDetailPresenterFactory {
    /**
     * Creates a new presenter on every call; nothing is cached.
     */
    public static SpecialDetailPresenter newInstance(SpecialDetailView view, MapController mapHelper, CachingOrderRepository orderApi, OrderManager userStore, PassengerRepository adApi, AppSettings payApi, AmapLocationManager locationManager) {
        return new SpecialDetailPresenter(view, mapHelper, orderApi, userStore, adApi, payApi, locationManager);
    }
}
