/*
 * Sets the presenter's package-visible cache field, which onStart reads for the open-city list.
 */
package com.teldevia.passenger.module.home.express;

import cache.CacheStore;

public final class ExpressHomePresenterInjector {
  public static void injectCache(ExpressHomePresenter instance, CacheStore cache) {
    instance.cache = cache;
  }
}
