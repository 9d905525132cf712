/*
 * Builds a MapPresenter by passing the view and five services straight to its constructor;
 * MapFragmentComponent calls it and only then runs member injection on the result.
 */
package com.teldevia.passenger.module.map;

import account.AccountManager;
import address.AddressRepository;
import app.location.AmapLocationManager;
import passenger.order.OrderManager;
import passenger.PassengerRepository;

public final class MapPresenter_Factory
{
  public static MapPresenter newInstance(MapContractView view, AddressRepository addressRepository, AccountManager accountManager, PassengerRepository passengerRepository, OrderManager orderManager, AmapLocationManager locationManager)
  {
    return new MapPresenter(view, addressRepository, accountManager, passengerRepository, orderManager, locationManager);
  }
}
