/*
 * Builds OrderManager instances for dependency injection. Each get() call resolves all four
 * providers at that moment and returns a new manager, and the factory keeps no instance between
 * calls. The static create and newInstance methods give the same construction without going
 * through get().
 */
package passenger.order;

import android.content.Context;

import app.order.repository.CachingOrderRepository;

import javax.inject.Provider;

import address.AddressRepository;

import settings.AppSettings;

public final class OrderManagerFactory  implements Provider<OrderManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AddressRepository> repositoryProvider;
    private final Provider<CachingOrderRepository> apiProvider;
    private final Provider<AppSettings> settingsProvider;

    public OrderManagerFactory(Provider<Context> contextProvider, Provider<AddressRepository> repositoryProvider, Provider<CachingOrderRepository> apiProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Wraps the four providers; none of them is resolved until get() runs.
     */
    public static OrderManagerFactory create(Provider<Context> contextProvider, Provider<AddressRepository> repositoryProvider, Provider<CachingOrderRepository> apiProvider, Provider<AppSettings> settingsProvider) {
        return new OrderManagerFactory(contextProvider, repositoryProvider, apiProvider, settingsProvider);
    }

    public static OrderManager newInstance(Context context, AddressRepository orderRepository, CachingOrderRepository remoteApi, AppSettings settings) {
        return new OrderManager(context, orderRepository, remoteApi, settings);
    }

    @Override
    public OrderManager get() {
        // The providers are read in constructor order: context, repository, order API, settings.
        return newInstance(contextProvider.get(), repositoryProvider.get(), apiProvider.get(), settingsProvider.get());
    }
}
