package app.address;

import cache.CacheStore;

public final class AddressLocalSourceInjector {
  /**
   * Sets the store used by {@code instance}.
   */
  public static void injectStore(AddressLocalSource instance, CacheStore store) {
    // Overwrites the store set by the constructor. The field is package-private, so this class
    // must stay in the same package.
    instance.keyValueStore = store;
  }
}
