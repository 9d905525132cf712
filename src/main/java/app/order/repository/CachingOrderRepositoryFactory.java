package app.order.repository;

import b4.AccountManager;
import e5.a_2;
import app.order.repo.OrderRepositoryImpl;
import order.OrderDataSource;

/**
 * Nothing is memoised here, so every get() call resolves all three providers again and builds a
 * fresh CachingOrderRepository.
 */
public final class CachingOrderRepositoryFactory implements a_2<CachingOrderRepository> {
    private final a_2<OrderRepositoryImpl> remoteProvider;
    private final a_2<OrderDataSource> localProvider;
    private final a_2<AccountManager> networkProvider;

    public CachingOrderRepositoryFactory(a_2<OrderRepositoryImpl> orderRepositoryImplProvider, a_2<OrderDataSource> orderDataSourceProvider, a_2<AccountManager> accountManagerProvider) {
        this.remoteProvider = orderRepositoryImplProvider;
        this.localProvider = orderDataSourceProvider;
        this.networkProvider = accountManagerProvider;
    }

    /**
     * Only stores the providers; none of them is resolved until get() is called.
     */
    public static CachingOrderRepositoryFactory create(a_2<OrderRepositoryImpl> orderRepositoryImplProvider, a_2<OrderDataSource> orderDataSourceProvider, a_2<AccountManager> accountManagerProvider) {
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
