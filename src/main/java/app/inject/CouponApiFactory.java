/*
 * Provider for CouponApi: each get takes a CacheStore from cacheStoreProvider and hands it, via
 * provide, to AppModule.provideCouponService. provide throws NullPointerException if that returns
 * null, so get never yields null.
 */
package app.inject;

import net.ellazo.CouponApi;
import cache.CacheStore;

public final class CouponApiFactory implements javax.inject.Provider<CouponApi> {
  private final AppModule module;

  private final javax.inject.Provider<CacheStore> cacheStoreProvider;

  public CouponApiFactory(AppModule module, javax.inject.Provider<CacheStore> cacheStoreProvider) {
    this.module = module;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public CouponApi get() {
    // cacheStoreProvider is asked on every call; whether the same CacheStore comes back depends on
    // that provider.
    return provide(module, cacheStoreProvider.get());
  }

  public static CouponApiFactory create(AppModule module,
      javax.inject.Provider<CacheStore> cacheStoreProvider) {
    return new CouponApiFactory(module, cacheStoreProvider);
  }

  public static CouponApi provide(AppModule instance, CacheStore cacheStore) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideCouponService(cacheStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
