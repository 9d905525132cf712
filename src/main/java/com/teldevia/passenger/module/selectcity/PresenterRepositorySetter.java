/*
 * Stores the CacheStore in the presenter's package-visible repository field, which
 * loadBusinessCities later reads.
 */
package com.teldevia.passenger.module.selectcity;

import cache.CacheStore;

public final class PresenterRepositorySetter {
  public static void injectRepository(SelectCityPresenter instance, CacheStore repository) {
    instance.repository = repository;
  }
}
