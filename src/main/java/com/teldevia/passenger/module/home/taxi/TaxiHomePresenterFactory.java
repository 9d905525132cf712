/*
 * Creates a TaxiHomePresenter by passing the view and its six collaborators straight to the
 * constructor, in the same order.
 */
package com.teldevia.passenger.module.home.taxi;

import account.AccountManager;
import address.AddressRepository;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;
import passenger.order.OrderManager;

public final class TaxiHomePresenterFactory {
    public static TaxiHomePresenter newInstance(TaxiView view, AmapLocationManager locationService,
                                                AddressRepository addressRepository, AccountManager driverRepository,
                                                CachingOrderRepository orderApi, PassengerRepository passengerRepository,
                                                OrderManager orderStore) {
        // cacheStore is not set here; TaxiHomePresenterMembersInjector.injectCache assigns it
        // afterwards.
        return new TaxiHomePresenter(view, locationService, addressRepository, driverRepository,
                orderApi, passengerRepository, orderStore);
    }
}
