/*
 * Provider for MoveOrderApi, which AppModule.provideAddressService builds on the passenger URL.
 * Every get draws a value from cacheStoreProvider before it calls provide.
 */
package app.inject;

import net.ellazo.MoveOrderApi;
import cache.CacheStore;

public final class MoveOrderApiFactory implements javax.inject.Provider<MoveOrderApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public MoveOrderApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public MoveOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static MoveOrderApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new MoveOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * A null result from the module becomes a NullPointerException, so callers of get or provide
     * never receive null.
     */
    public static MoveOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideAddressService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
