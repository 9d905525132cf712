package app.address;

import app.cache.CacheStore;

import e5.a_2;

public final class AddressLocalSourceFactory implements a_2 {
  private final a_2<CacheStore> storeProvider;

  private final a_2<CacheStore> fallbackStoreProvider;

  public AddressLocalSourceFactory(a_2<CacheStore> storeProvider,
      a_2<CacheStore> fallbackStoreProvider) {
    this.storeProvider = storeProvider;
    this.fallbackStoreProvider = fallbackStoreProvider;
  }

  @Override
  public AddressLocalSource get() {
    // The constructor gets storeProvider's store, then injectStore replaces it, so the instance
    // ends up using fallbackStoreProvider's store.
    AddressLocalSource instance = newInstance(storeProvider.get());
    AddressLocalSourceInjector.injectStore(instance, fallbackStoreProvider.get());
    return instance;
  }

  public static AddressLocalSourceFactory create(a_2<CacheStore> storeProvider,
      a_2<CacheStore> fallbackStoreProvider) {
    return new AddressLocalSourceFactory(storeProvider, fallbackStoreProvider);
  }

  /**
   * No injection here, so the instance keeps the store passed in.
   */
  public static AddressLocalSource newInstance(CacheStore store) {
    return new AddressLocalSource(store);
  }
}
