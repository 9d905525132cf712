package com.teldevia.passenger.module.home.move;

import account.AccountManager;
import address.AddressRepository;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;
import passenger.order.OrderManager;

import dagger.internal.Factory;

/**
 * Builds MovePresenter from its constructor arguments only. cacheStore is not set here and must be
 * injected separately.
 */
public final class MovePresenterFactory {
  public static MovePresenter create(MoveView view, AmapLocationManager mapService, AddressRepository addressRepository, AccountManager accountManager, CachingOrderRepository orderRepository, PassengerRepository passengerRepository, OrderManager orderManager) {
    return new MovePresenter(view, mapService, addressRepository, accountManager, orderRepository, passengerRepository, orderManager);
  }
}
