package passenger.source;

import common.CacheStore;

/**
 * UserLocalSourceProvider
 */

public final class UserLocalSourceProvider implements e5.a_2<UserLocalSource> {
    private final e5.a_2<CacheStore> provider;

    public UserLocalSourceProvider(e5.a_2<CacheStore> provider) {
        this.provider = provider;
    }

    public static UserLocalSourceProvider of(e5.a_2<CacheStore> provider){
        return new UserLocalSourceProvider(provider);
    }

    public static UserLocalSource newUserLocalSource(CacheStore store) {
        return new UserLocalSource(store);
    }

    /**
     * Each call builds a new UserLocalSource, so the in-memory token and history caches are not
     * shared between returned instances.
     */
    @Override
    public UserLocalSource get() {
        return newUserLocalSource(provider.get());
    }
}
