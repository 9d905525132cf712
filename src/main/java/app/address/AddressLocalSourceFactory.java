/*
 * Builds AddressLocalSource instances from two CacheStore providers. The first provider's store is
 * passed to the constructor. The second provider's store is then injected into the keyValueStore
 * field, so the returned instance reads and writes through the second store.
 */
package app.address;

import cache.CacheStore;

import javax.inject.Provider;

public final class AddressLocalSourceFactory implements Provider {
  private final Provider<CacheStore> storeProvider;

  private final Provider<CacheStore> fallbackStoreProvider;

  public AddressLocalSourceFactory(Provider<CacheStore> storeProvider,
      Provider<CacheStore> fallbackStoreProvider) {
    this.storeProvider = storeProvider;
    this.fallbackStoreProvider = fallbackStoreProvider;
  }

  @Override
  public AddressLocalSource get() {
    AddressLocalSource instance = newInstance(storeProvider.get());
    AddressLocalSourceInjector.injectStore(instance, fallbackStoreProvider.get());
    return instance;
  }

  public static AddressLocalSourceFactory create(Provider<CacheStore> storeProvider,
      Provider<CacheStore> fallbackStoreProvider) {
    return new AddressLocalSourceFactory(storeProvider, fallbackStoreProvider);
  }

  /**
   * Static construction path that takes a store directly, with no field injection afterwards.
   */
  public static AddressLocalSource newInstance(CacheStore store) {
    return new AddressLocalSource(store);
  }
}
