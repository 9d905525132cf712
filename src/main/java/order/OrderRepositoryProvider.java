/*
 * Builds OrderRepository instances for dependency injection. It holds one javax.inject Provider
 * per API client, and on each get() it asks every provider for its client and hands them all to
 * createRepository. Nothing is cached here, so each get() yields a new repository with its own
 * cache fields. Whether the clients are shared depends on the injected providers.
 */
package order;

import api.BookingHost;
import net.ellazo.ExpressOrderApi;
import net.ellazo.MoveOrderApi;
import net.ellazo.OrderApi;
import net.ellazo.PassengerUserApi;
import net.ellazo.RiderOrderApi;
import api.TruckOrderApi;

import javax.inject.Provider;

public final class OrderRepositoryProvider implements Provider {

    /**
     * These providers are resolved only in get(), so building this factory creates no client.
     */
    private final Provider<PassengerUserApi> commonApiProvider;
    private final Provider<OrderApi> orderApiProvider;
    private final Provider<BookingHost> specialApiProvider;
    private final Provider<ExpressOrderApi> expressApiProvider;
    private final Provider<TruckOrderApi> truckApiProvider;
    private final Provider<RiderOrderApi> riderApiProvider;
    private final Provider<MoveOrderApi> moveApiProvider;

    public OrderRepositoryProvider(Provider<PassengerUserApi> commonApiProvider, Provider<OrderApi> orderApiProvider,
                                   Provider<BookingHost> specialApiProvider, Provider<ExpressOrderApi> expressApiProvider,
                                   Provider<TruckOrderApi> truckApiProvider, Provider<RiderOrderApi> riderApiProvider, Provider<MoveOrderApi> moveApiProvider) {
        this.commonApiProvider = commonApiProvider;
        this.orderApiProvider = orderApiProvider;
        this.specialApiProvider = specialApiProvider;
        this.expressApiProvider = expressApiProvider;
        this.truckApiProvider = truckApiProvider;
        this.riderApiProvider = riderApiProvider;
        this.moveApiProvider = moveApiProvider;
    }

    @Override
    public OrderRepository get() {
        return createRepository(commonApiProvider.get(), orderApiProvider.get(), specialApiProvider.get(), expressApiProvider.get(),
                truckApiProvider.get(), riderApiProvider.get(), moveApiProvider.get());
    }

    /**
     * A static factory that does the same as the constructor.
     */
    public static OrderRepositoryProvider create(Provider<PassengerUserApi> commonApiProvider, Provider<OrderApi> orderApiProvider,
                                                 Provider<BookingHost> specialApiProvider, Provider<ExpressOrderApi> expressApiProvider,
                                                 Provider<TruckOrderApi> truckApiProvider, Provider<RiderOrderApi> riderApiProvider, Provider<MoveOrderApi> moveApiProvider) {
        return new OrderRepositoryProvider(commonApiProvider, orderApiProvider, specialApiProvider, expressApiProvider, truckApiProvider, riderApiProvider, moveApiProvider);
    }

    /**
     * Builds a repository from clients already in hand, without any providers. get() also goes
     * through here.
     */
    public static OrderRepository createRepository(PassengerUserApi commonApi, OrderApi orderApi, BookingHost specialApi, ExpressOrderApi expressApi,
                                                   TruckOrderApi truckApi, RiderOrderApi riderApi, MoveOrderApi moveApi) {
        return new OrderRepository(commonApi, orderApi, specialApi, expressApi, truckApi, riderApi, moveApi);
    }

}
