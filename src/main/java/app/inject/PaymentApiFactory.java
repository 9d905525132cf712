/*
 * Provider for PaymentApi, which AppModule.provideOrderService builds with
 * UrlConfig.communication(). get pulls a CacheStore from cacheStoreProvider on each call and hands
 * it to provide.
 */
package app.inject;

import net.ellazo.PaymentApi;
import cache.CacheStore;

public final class PaymentApiFactory implements javax.inject.Provider<PaymentApi> {
    private final AppModule module;

    private final javax.inject.Provider<CacheStore> cacheStoreProvider;

    public PaymentApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PaymentApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PaymentApiFactory create(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
        return new PaymentApiFactory(module, cacheStoreProvider);
    }

    /**
     * A null from the module is never passed on: it becomes a NullPointerException with the
     * message below.
     */
    public static PaymentApi provide(AppModule instance, CacheStore cacheStore) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideOrderService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
