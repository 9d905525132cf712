/*
 * Assigns the presenter's package-private cacheStore field from outside its constructor.
 */
package com.teldevia.passenger.module.home.taxi;

import cache.CacheStore;

public final class TaxiHomePresenterMembersInjector {

    public static void injectCache(TaxiHomePresenter instance, CacheStore cacheStore) {
        instance.cacheStore = cacheStore;
    }
}
