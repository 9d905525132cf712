package app.inject;

import android.content.Context;

import cache.CacheStore;

/**
 * Provider of CacheStore. provideSpCache constructs a new one per call, so each get() yields a
 * separate CacheStore built from the provided Context.
 */
public final class SpCacheFactory implements e5.a_2<CacheStore> {
    private final AppModule module;

    private final e5.a_2<Context> contextProvider;

    public SpCacheFactory(AppModule module, e5.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheStore get() {
        return provide(module, contextProvider.get());
    }

    public static SpCacheFactory create(AppModule module, e5.a_2<Context> contextProvider) {
        return new SpCacheFactory(module, contextProvider);
    }

    public static CacheStore provide(AppModule instance, Context context) {
        return d5.b_2.c(
                instance.provideSpCache(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
