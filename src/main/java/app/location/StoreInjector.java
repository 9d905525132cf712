/*
 * Sets the package-visible cache store on a manager after construction.
 */
package app.location;

import cache.CacheStore;

public final class StoreInjector {
  public static void injectStore(AmapLocationManager instance, CacheStore store) {
    instance.store = store;
  }
}
