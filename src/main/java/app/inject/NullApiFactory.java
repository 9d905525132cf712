/*
 * Provider for NullApi. get pulls a CacheStore from cacheStoreProvider and passes it through
 * provide to AppModule.provideNullService, which builds the API with a null base URL.
 */
package app.inject;

import net.ellazo.NullApi;
import cache.CacheStore;

public final class NullApiFactory implements javax.inject.Provider<NullApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public NullApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public NullApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static NullApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new NullApiFactory(module, cacheStoreProvider);
    }

    /**
     * Rejects a null module result with a NullPointerException carrying the message below, rather
     * than passing it on.
     */
    public static NullApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideNullService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
