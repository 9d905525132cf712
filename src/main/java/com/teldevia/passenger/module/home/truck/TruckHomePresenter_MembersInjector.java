/*
 * Assigns the presenter's package-private CacheStore field, which onStart reads to find the open
 * cities.
 */
package com.teldevia.passenger.module.home.truck;

import cache.CacheStore;

public final class TruckHomePresenter_MembersInjector{

  public static void injectDependency(TruckPresenter instance, CacheStore dependency) {
    instance.dependency = dependency;
  }
}
