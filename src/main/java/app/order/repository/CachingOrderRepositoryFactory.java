/*
 * Supplies CachingOrderRepository instances through javax.inject.Provider. get asks each of the
 * three stored providers for a value and builds a new repository on every call, without keeping
 * one of its own.
 */
package app.order.repository;

import account.AccountManager;
import javax.inject.Provider;
import app.order.repo.OrderRepositoryImpl;
import order.OrderDataSource;

public final class CachingOrderRepositoryFactory implements Provider<CachingOrderRepository> {
    /**
     * Its OrderRepositoryImpl becomes the repository's memoryCache, and dataSourceProvider's
     * OrderDataSource becomes its dataSource.
     */
    private final Provider<OrderRepositoryImpl> memoryCacheProvider;
    private final Provider<OrderDataSource> dataSourceProvider;
    private final Provider<AccountManager> accountManagerProvider;

    public CachingOrderRepositoryFactory(Provider<OrderRepositoryImpl> orderRepositoryImplProvider, Provider<OrderDataSource> orderDataSourceProvider, Provider<AccountManager> accountManagerProvider) {
        this.memoryCacheProvider = orderRepositoryImplProvider;
        this.dataSourceProvider = orderDataSourceProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Equivalent to the constructor; the providers are only stored and are not called until get.
     */
    public static CachingOrderRepositoryFactory create(Provider<OrderRepositoryImpl> orderRepositoryImplProvider, Provider<OrderDataSource> orderDataSourceProvider, Provider<AccountManager> accountManagerProvider) {
        return new CachingOrderRepositoryFactory(orderRepositoryImplProvider, orderDataSourceProvider, accountManagerProvider);
    }

    /**
     * Argument order must match the constructor: memory cache, data source, account
     * manager.
     */
    public static CachingOrderRepository newInstance(OrderRepositoryImpl orderRepositoryImpl, OrderDataSource orderDataSource, AccountManager accountManager) {
        return new CachingOrderRepository(orderRepositoryImpl, orderDataSource, accountManager);
    }

    @Override
    public CachingOrderRepository get() {
        // Whether repositories share one memoryCache depends on what memoryCacheProvider returns,
        // since this factory holds no instances.
        return newInstance(this.memoryCacheProvider.get(), this.dataSourceProvider.get(), this.accountManagerProvider.get());
    }
}
