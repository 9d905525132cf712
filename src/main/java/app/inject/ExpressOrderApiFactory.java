/*
 * Provider for ExpressOrderApi, which AppModule.provideUserService builds with the passenger URL.
 * Each get fetches a CacheStore from cacheStoreProvider and passes it through provide.
 */
package app.inject;

import net.ellazo.ExpressOrderApi;
import cache.CacheStore;

public final class ExpressOrderApiFactory implements javax.inject.Provider<ExpressOrderApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public ExpressOrderApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public ExpressOrderApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static ExpressOrderApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new ExpressOrderApiFactory(module, cacheStoreProvider);
    }

    /**
     * Throws NullPointerException with the message below instead of returning null. It can be
     * called without a factory instance.
     */
    public static ExpressOrderApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideUserService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
