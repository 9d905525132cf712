/*
 * Provider for OrderRepositoryApi, which AppModule.provideOrderRepository builds on the passenger
 * URL. get obtains a CacheStore from cacheStoreProvider at call time and passes it to provide.
 */
package app.inject;

import net.ellazo.OrderRepositoryApi;
import cache.CacheStore;

public final class OrderRepositoryApiFactory implements javax.inject.Provider<OrderRepositoryApi> {
  private final AppModule module;
  private final javax.inject.Provider<CacheStore> cacheStoreProvider;

  public OrderRepositoryApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
    this.module = module;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public OrderRepositoryApi get() {
    return provide(module, cacheStoreProvider.get());
  }

  public static OrderRepositoryApiFactory create(
      AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
    return new OrderRepositoryApiFactory(module, cacheStoreProvider);
  }

  /**
   * Guards the module result: a null raises NullPointerException with the message below, so get
   * never returns null.
   */
  public static OrderRepositoryApi provide(AppModule instance, CacheStore cacheStore) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideOrderRepository(cacheStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
