package app.inject;

import net.ellazo.RiderOrderApi;
import cache.CacheStore;

/**
 * Provider of RiderOrderApi, built by provideLocationService. Each get() fetches the CacheStore
 * and calls the module again, and nothing is kept.
 */
public final class RiderOrderApiFactory implements e5.a_2<RiderOrderApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public RiderOrderApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public RiderOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static RiderOrderApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new RiderOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static RiderOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideLocationService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
