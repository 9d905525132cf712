package app.order.repository;

import account.AccountManager;
import javax.inject.Provider;
import app.order.repo.OrderRepositoryImpl;
import order.OrderDataSource;

/**
 * Nothing is memoised here, so every get() call resolves all three providers again and builds a
 * fresh CachingOrderRepository.
 */
public final class CachingOrderRepositoryFactory implements Provider<CachingOrderRepository> {
    private final Provider<OrderRepositoryImpl> remoteProvider;
    private final Provider<OrderDataSource> localProvider;
    private final Provider<AccountManager> networkProvider;

    public CachingOrderRepositoryFactory(Provider<OrderRepositoryImpl> orderRepositoryImplProvider, Provider<OrderDataSource> orderDataSourceProvider, Provider<AccountManager> accountManagerProvider) {
        this.remoteProvider = orderRepositoryImplProvider;
        this.localProvider = orderDataSourceProvider;
        this.networkProvider = accountManagerProvider;
    }

    /**
     * Only stores the providers; none of them is resolved until get() is called.
     */
    public static CachingOrderRepositoryFactory create(Provider<OrderRepositoryImpl> orderRepositoryImplProvider, Provider<OrderDataSource> orderDataSourceProvider, Provider<AccountManager> accountManagerProvider) {
        return new CachingOrderRepositoryFactory(orderRepositoryImplProvider, orderDataSourceProvider, accountManagerProvider);
    }

    /**
     * Argument order must match the constructor: remote implementation, local data source, account
     * manager.
     */
    public static CachingOrderRepository newInstance(OrderRepositoryImpl orderRepositoryImpl, OrderDataSource orderDataSource, AccountManager accountManager) {
        return new CachingOrderRepository(orderRepositoryImpl, orderDataSource, accountManager);
    }

    @Override
    public CachingOrderRepository get() {
        return newInstance(this.remoteProvider.get(), this.localProvider.get(), this.networkProvider.get());
    }
}
