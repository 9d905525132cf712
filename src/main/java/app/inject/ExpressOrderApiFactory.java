package app.inject;

import net.ellazo.ExpressOrderApi;
import cache.CacheStore;

/**
 * Provider of ExpressOrderApi, built by provideUserService. Each get() fetches the CacheStore and
 * calls the module again, and nothing is kept here.
 */
public final class ExpressOrderApiFactory implements e5.a_2<ExpressOrderApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public ExpressOrderApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public ExpressOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static ExpressOrderApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new ExpressOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static ExpressOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideUserService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
