package com.teldevia.passenger.module.passenger;

import account.AccountManager;

import cache.CacheStore;

/**
 * Writes straight into the activity's fields, so presenter and repository must not become private.
 */
public final class PassActivityMembersInjector {
    public static void injectPresenter(PassActivity instance, CacheStore presenter) {
        instance.presenter = presenter;
    }

    public static void injectRepository(PassActivity instance, AccountManager repository) {
        instance.repository = repository;
    }
}
