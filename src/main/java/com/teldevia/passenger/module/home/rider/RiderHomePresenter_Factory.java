package com.teldevia.passenger.module.home.rider;

import account.AccountManager;

import address.AddressRepository;

import app.location.AmapLocationManager;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

import user.PassengerRepository;

public final class RiderHomePresenter_Factory implements e5.a_2 {

    /**
     * Builds the presenter with arguments in the same order as its constructor.
     */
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
