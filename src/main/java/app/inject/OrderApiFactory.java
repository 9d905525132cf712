/*
 * Provider for OrderApi, which AppModule.provideCarService builds against the order-token URL. get
 * reads cacheStoreProvider on each call and delegates to provide.
 */
package app.inject;

import net.ellazo.OrderApi;
import cache.CacheStore;

public final class OrderApiFactory implements javax.inject.Provider<OrderApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public OrderApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public OrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static OrderApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new OrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static entry that skips the factory object. A null from provideCarService becomes a
     * NullPointerException with the message below.
     */
    public static OrderApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideCarService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
