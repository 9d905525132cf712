/*
 * Static setters that write the presenter, cache store and map helper straight into
 * HomeControlsFragment fields, which therefore must be non-private and non-final.
 */
package com.teldevia.passenger.module.home.controls;

import helper.MapHelper;
import cache.CacheStore;

public final class HomeControlsFragmentInjector {
  public static void injectSource(HomeControlsFragment instance, MapHelper mapHelper) {
    instance.mapHelper = mapHelper;
  }

  public static void injectPresenter(HomeControlsFragment instance, HomeControlsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(HomeControlsFragment instance, CacheStore settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
