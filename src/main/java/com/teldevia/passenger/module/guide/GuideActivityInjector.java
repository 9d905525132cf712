/*
 * Assigns the CacheStore to GuideActivity's package-private field, which onEnterAppClick later
 * writes through.
 */
package com.teldevia.passenger.module.guide;

import cache.CacheStore;

public final class GuideActivityInjector {
  public static void injectCacheStore(
      GuideActivity activity,
      CacheStore cacheStore
  ) {
    activity.cacheStore = cacheStore;
  }
}
