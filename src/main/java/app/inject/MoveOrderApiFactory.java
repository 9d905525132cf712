package app.inject;

import net.ellazo.MoveOrderApi;
import cache.CacheStore;

/**
 * Provider of MoveOrderApi, built by provideAddressService. Each get() fetches the CacheStore and
 * calls the module again, and no result is kept.
 */
public final class MoveOrderApiFactory implements e5.a_2<MoveOrderApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public MoveOrderApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public MoveOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static MoveOrderApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new MoveOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static MoveOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideAddressService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
