package app.inject;

import net.ellazo.PassengerApi;
import cache.CacheStore;

/**
 * Provider of PassengerApi. Every get() reads the CacheStore provider and calls provideApiClient
 * again, and this class keeps no instance of its own.
 */
public final class PassengerApiFactory implements e5.a_2<PassengerApi> {
    private final AppModule module;
    private final e5.a_2<CacheStore> cacheStoreProvider;

    public PassengerApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PassengerApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PassengerApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new PassengerApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static PassengerApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideApiClient(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
