/*
 * Provider for PassengerApi, which AppModule.provideApiClient creates on the passenger URL. get
 * asks cacheStoreProvider for a CacheStore each time and passes it to provide.
 */
package app.inject;

import net.ellazo.PassengerApi;
import cache.CacheStore;

public final class PassengerApiFactory implements javax.inject.Provider<PassengerApi> {
    private final AppModule module;
    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public PassengerApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PassengerApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PassengerApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new PassengerApiFactory(module, cacheStoreProvider);
    }

    /**
     * Checks the module result for null and throws a NullPointerException with the message below
     * in that case, so get never returns null.
     */
    public static PassengerApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideApiClient(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
