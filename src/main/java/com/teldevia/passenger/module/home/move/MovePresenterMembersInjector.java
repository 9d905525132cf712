package com.teldevia.passenger.module.home.move;

import cache.CacheStore;

public final class MovePresenterMembersInjector {
  /**
   * Sets cacheStore. It must run before onStart, which reads it.
   */
  public static void injectCacheStore(MovePresenter instance, CacheStore cacheStore) {
    instance.cacheStore = cacheStore;
  }
}
