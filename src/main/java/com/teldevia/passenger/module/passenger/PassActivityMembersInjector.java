package com.teldevia.passenger.module.passenger;

import account.AccountManager;

import cache.CacheStore;

/**
 * Writes straight into the activity's fields, so cacheStore and repository must not become private.
 */
public final class PassActivityMembersInjector {
    public static void injectCacheStore(PassActivity instance, CacheStore cacheStore) {
        instance.cacheStore = cacheStore;
    }

    public static void injectRepository(PassActivity instance, AccountManager repository) {
        instance.repository = repository;
    }
}
