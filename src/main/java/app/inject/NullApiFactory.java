package app.inject;

import net.ellazo.NullApi;
import cache.CacheStore;

/**
 * Provider of NullApi, whose module method passes a null base URL. provideNullService is
 * package-private, so this class must stay in app.inject.
 */
public final class NullApiFactory implements e5.a_2<NullApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public NullApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public NullApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static NullApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new NullApiFactory(module, cacheStoreProvider);
    }

    public static NullApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideNullService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
