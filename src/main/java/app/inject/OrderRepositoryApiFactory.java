package app.inject;

import net.ellazo.OrderRepositoryApi;
import cache.CacheStore;

/**
 * Provider of OrderRepositoryApi, built by provideOrderRepository. Each get() fetches the
 * CacheStore and calls the module again, and no result is kept.
 */
public final class OrderRepositoryApiFactory implements e5.a_2<OrderRepositoryApi> {
  private final AppModule module;
  private final e5.a_2<CacheStore> cacheStoreProvider;

  public OrderRepositoryApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
    this.module = module;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public OrderRepositoryApi get() {
    return provide(module, cacheStoreProvider.get());
  }

  public static OrderRepositoryApiFactory create(
      AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
    return new OrderRepositoryApiFactory(module, cacheStoreProvider);
  }

  /**
   * Static form for callers that already hold the module and a CacheStore.
   */
  public static OrderRepositoryApi provide(AppModule instance, CacheStore cacheStore) {
    return d5.b_2.c(
        instance.provideOrderRepository(cacheStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
