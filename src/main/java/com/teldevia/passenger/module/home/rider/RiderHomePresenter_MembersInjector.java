/*
 * Sets the presenter's CacheStore field, which onStart reads for the open-city list.
 */
package com.teldevia.passenger.module.home.rider;

import cache.CacheStore;

public final class RiderHomePresenter_MembersInjector{

    public static void injectOrderStore(RiderHomePresenter instance, CacheStore orderStore) {
        instance.orderStore = orderStore;
    }
}
