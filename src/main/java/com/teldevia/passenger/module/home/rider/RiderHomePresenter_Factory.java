/*
 * Builds a RiderHomePresenter from its seven collaborators, in the constructor's parameter order;
 * homeManager becomes the presenter's location manager. The orderStore field is not set here but
 * by RiderHomePresenter_MembersInjector, so a presenter made only through create has a null
 * orderStore until that runs.
 */
package com.teldevia.passenger.module.home.rider;

import account.AccountManager;

import address.AddressRepository;

import app.location.AmapLocationManager;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

import passenger.PassengerRepository;

public final class RiderHomePresenter_Factory {

    public static RiderHomePresenter create(RiderView riderView,
                                            AmapLocationManager homeManager,
                                            AddressRepository addressRepository,
                                            AccountManager accountManager,
                                            CachingOrderRepository orderRepository,
                                            PassengerRepository couponRepository,
                                            OrderManager orderStoreHolder) {
        return new RiderHomePresenter(riderView, homeManager, addressRepository, accountManager, orderRepository,  couponRepository, orderStoreHolder);
    }
}
