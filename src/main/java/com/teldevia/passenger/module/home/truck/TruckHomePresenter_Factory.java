/*
 * Builds a TruckPresenter from a TruckView and six collaborators, forwarding every argument
 * unchanged in the constructor's order. It does not set the CacheStore field. The members injector
 * must assign that field before onStart reads it for the open-city list.
 */
package com.teldevia.passenger.module.home.truck;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import account.AccountManager;
import address.AddressRepository;
import passenger.PassengerRepository;
import passenger.order.OrderManager;
import javax.inject.Provider;

public final class TruckHomePresenter_Factory {

  public static TruckPresenter newInstance(TruckView view,
                                    AmapLocationManager locationRepository, AddressRepository addressRepository, AccountManager accountManager, CachingOrderRepository orderRepository,
  PassengerRepository wordRepository, OrderManager truckStore
                                   ) {
    return new TruckPresenter(view,
        locationRepository, addressRepository, accountManager, orderRepository, wordRepository, truckStore);
  }
}
