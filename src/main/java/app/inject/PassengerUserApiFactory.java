package app.inject;

import net.ellazo.PassengerUserApi;
import cache.CacheStore;

/**
 * Provider of PassengerUserApi, built by provideMessageService against tokenUrl. Each get()
 * fetches the CacheStore and calls the module again.
 */
public final class PassengerUserApiFactory implements e5.a_2<PassengerUserApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public PassengerUserApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PassengerUserApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PassengerUserApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new PassengerUserApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static PassengerUserApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideMessageService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
