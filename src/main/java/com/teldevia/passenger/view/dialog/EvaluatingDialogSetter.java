/*
 * Static setters that assign EvaluatingDialog's package-visible injected fields, one per
 * dependency, without any checks.
 */
package com.teldevia.passenger.view.dialog;

import helper.MapHelper;
import cache.CacheStore;

public final class EvaluatingDialogSetter {
    public static void setAdStatistics(EvaluatingDialog instance, MapHelper adStatistics) {
        instance.adStatistics = adStatistics;
    }

    public static void setCacheStore(EvaluatingDialog instance, CacheStore cacheStore) {
        instance.cacheStore = cacheStore;
    }

}
