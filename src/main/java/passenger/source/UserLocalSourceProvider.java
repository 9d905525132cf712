/*
 * javax.inject Provider that builds a new UserLocalSource on each get(), taking the CacheStore
 * from the wrapped provider at that moment. The static methods expose the same construction
 * without needing a provider instance.
 */
package passenger.source;

import cache.CacheStore;

/**
 * UserLocalSourceProvider
 */

public final class UserLocalSourceProvider implements javax.inject.Provider<UserLocalSource> {
    private final javax.inject.Provider<CacheStore> provider;

    public UserLocalSourceProvider(javax.inject.Provider<CacheStore> provider) {
        this.provider = provider;
    }

    public static UserLocalSourceProvider of(javax.inject.Provider<CacheStore> provider){
        return new UserLocalSourceProvider(provider);
    }

    public static UserLocalSource newUserLocalSource(CacheStore store) {
        return new UserLocalSource(store);
    }

    /**
     * No caching happens here, so each call returns a separate instance with its own in-memory
     * state.
     */
    @Override
    public UserLocalSource get() {
        return newUserLocalSource(provider.get());
    }
}
