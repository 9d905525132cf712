/*
 * Writes MenuFragment's package-private injected fields directly. DaggerMenuComponent calls these
 * setters during injection, before the fragment uses the fields.
 */
package com.teldevia.passenger.module.home.menu;

import helper.MapHelper;
import cache.CacheStore;

public final class MenuFragmentInjector {
  public static void setPresenter(MenuFragment instance, MenuPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setEventTracker(MenuFragment instance, CacheStore eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void setAdTracker(MenuFragment instance, MapHelper adTracker) {
    instance.adTracker = adTracker;
  }
}
