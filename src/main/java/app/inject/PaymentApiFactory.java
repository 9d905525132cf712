package app.inject;

import net.ellazo.PaymentApi;
import cache.CacheStore;

/**
 * Provider of PaymentApi, built by provideOrderService. Each get() fetches the CacheStore and
 * calls the module again, and no result is kept.
 */
public final class PaymentApiFactory implements e5.a_2<PaymentApi> {
    private final AppModule module;

    private final e5.a_2<CacheStore> cacheStoreProvider;

    public PaymentApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public PaymentApi get() {
        return provide(module, cacheStoreProvider.get());
    }

    public static PaymentApiFactory create(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
        return new PaymentApiFactory(module, cacheStoreProvider);
    }

    /**
     * Static form for callers that already hold the module and a CacheStore.
     */
    public static PaymentApi provide(AppModule instance, CacheStore cacheStore) {
        return d5.b_2.c(
                instance.provideOrderService(cacheStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
