/*
 * Sets the presenter's package-private cache, which onStart reads when active is true.
 */
package com.teldevia.passenger.module.home.special;

import cache.CacheStore;

/**
 * Injector for SpecialHomePresenter.
 */
public final class SpecialHomePresenterInjector {
  public static void injectCache(SpecialHomePresenter specialHomePresenter, CacheStore cache) {
    specialHomePresenter.cache = cache;
  }
}
