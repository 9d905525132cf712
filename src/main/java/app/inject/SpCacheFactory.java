/*
 * Provider for CacheStore: get takes a Context from contextProvider and passes it through provide
 * to AppModule.provideSpCache. provideSpCache constructs a new CacheStore every time, so repeated
 * get calls do not share one store unless a caching provider wraps this one.
 */
package app.inject;

import android.content.Context;

import cache.CacheStore;

public final class SpCacheFactory implements javax.inject.Provider<CacheStore> {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public SpCacheFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheStore get() {
        return provide(module, contextProvider.get());
    }

    public static SpCacheFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new SpCacheFactory(module, contextProvider);
    }

    public static CacheStore provide(AppModule instance, Context context) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideSpCache(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
