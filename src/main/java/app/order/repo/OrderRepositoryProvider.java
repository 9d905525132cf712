/*
 * Hands out OrderRepositoryImpl instances: get and create build a new repository on every call, so
 * their caches are not shared, while getInstance returns one lazily created provider.
 */
package app.order.repo;

import javax.inject.Provider;

public final class OrderRepositoryProvider implements Provider {

    private static final class SingletonHolder {
        private static final OrderRepositoryProvider INSTANCE = new OrderRepositoryProvider();
    }

    public static OrderRepositoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static OrderRepositoryImpl create() {
        return new OrderRepositoryImpl();
    }

    @Override
    public OrderRepositoryImpl get() {
        return create();
    }

}
