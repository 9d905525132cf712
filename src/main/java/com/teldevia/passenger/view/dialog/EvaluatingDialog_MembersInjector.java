/*
 * Writes the cache store and the MapHelper straight into EvaluatingDialog's fields, one static
 * method per field, storing whatever value is passed, null included.
 */
package com.teldevia.passenger.view.dialog;

import cache.CacheStore;
import helper.MapHelper;

/**
 * Sets EvaluatingDialog's package-private @Inject fields for the app component.
 */
public final class EvaluatingDialog_MembersInjector {

  public static void injectCacheStore(EvaluatingDialog instance, CacheStore cacheStore) {
    instance.cacheStore = cacheStore;
  }

  public static void injectAdStatistics(EvaluatingDialog instance, MapHelper adStatistics) {
    instance.adStatistics = adStatistics;
  }
}
