/*
 * Provider for RiderOrderApi, which AppModule.provideLocationService makes on the passenger URL.
 * Each get fetches a CacheStore from cacheStoreProvider and forwards it through provide.
 */
package app.inject;

import net.ellazo.RiderOrderApi;
import cache.CacheStore;

public final class RiderOrderApiFactory implements javax.inject.Provider<RiderOrderApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public RiderOrderApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public RiderOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static RiderOrderApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new RiderOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Wraps the module call in a null check that throws NullPointerException with the message
     * below, so get never returns null.
     */
    public static RiderOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideLocationService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
