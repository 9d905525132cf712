package app.inject;

import net.ellazo.CouponApi;
import cache.CacheStore;

/**
 * Provider of CouponApi, built by provideCouponService. Each get() fetches the CacheStore and
 * calls the module again, and nothing is kept.
 */
public final class CouponApiFactory implements e5.a_2<CouponApi> {
  private final AppModule module;

  private final e5.a_2<CacheStore> cacheStoreProvider;

  public CouponApiFactory(AppModule module, e5.a_2<CacheStore> cacheStoreProvider) {
    this.module = module;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public CouponApi get() {
    return provide(module, cacheStoreProvider.get());
  }

  public static CouponApiFactory create(AppModule module,
      e5.a_2<CacheStore> cacheStoreProvider) {
    return new CouponApiFactory(module, cacheStoreProvider);
  }

  public static CouponApi provide(AppModule instance, CacheStore cacheStore) {
    return d5.b_2.c(
        instance.provideCouponService(cacheStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
