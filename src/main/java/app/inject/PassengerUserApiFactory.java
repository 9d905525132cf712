/*
 * Provider for PassengerUserApi, which AppModule.provideMessageService builds against the token
 * URL rather than the passenger URL. Each get reads cacheStoreProvider and calls provide.
 */
package app.inject;

import net.ellazo.PassengerUserApi;
import cache.CacheStore;

public final class PassengerUserApiFactory implements javax.inject.Provider<PassengerUserApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public PassengerUserApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PassengerUserApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PassengerUserApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new PassengerUserApiFactory(module, cacheStoreProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null. It can be
     * used directly without creating a factory.
     */
    public static PassengerUserApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideMessageService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
