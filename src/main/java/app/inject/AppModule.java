/*
 * Holds the application Context and builds each network API interface. Each builder passes the
 * interface class, a base URL from UrlConfig and the CacheStore to ApiCreator.create, and the
 * matching factory classes call these methods. Method names do not follow the returned types, so
 * find the URL an API uses by its return type. For example, PaymentApi comes from
 * provideOrderService with UrlConfig.communication().
 */
package app.inject;

import android.content.Context;

import com.teldevia.network.ApiCreator;

import api.BookingHost;
import api.TruckOrderApi;
import net.ellazo.CouponApi;
import net.ellazo.ExpressOrderApi;
import net.ellazo.MoveOrderApi;
import net.ellazo.NullApi;
import net.ellazo.OrderApi;
import net.ellazo.OrderRepositoryApi;
import net.ellazo.PassengerApi;
import net.ellazo.PassengerUserApi;
import net.ellazo.PaymentApi;
import net.ellazo.RiderOrderApi;
import net.ellazo.UrlConfig;
import cache.CacheStore;

public class AppModule {

    /**
     * getContext returns this as is, and ContextFactory rejects it if it is null.
     */
    private Context context;

    public AppModule(Context context){
        this.context = context;
    }

    public PassengerApi provideApiClient(CacheStore cacheStore) {
        return ApiCreator.create(PassengerApi.class, UrlConfig.passengerUrl(),cacheStore);
    }

    public PaymentApi provideOrderService(CacheStore cacheStore){
        return ApiCreator.create(PaymentApi.class,UrlConfig.communication(), cacheStore);
    }

    public Context getContext() {
        return context;
    }

    public ExpressOrderApi provideUserService(CacheStore cacheStore){
        return ApiCreator.create(ExpressOrderApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

    /**
     * Package-private, and the only builder that passes a null base URL to ApiCreator.create.
     */
    NullApi provideNullService(CacheStore cacheStore) {
        return ApiCreator.create(NullApi.class, null, cacheStore);
    }

    public MoveOrderApi provideAddressService(CacheStore cacheStore) {
        return ApiCreator.create(MoveOrderApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

    /**
     * OrderApi uses the order-token URL and PassengerUserApi below uses the token URL, unlike the
     * passenger URL that most of the other builders use.
     */
    public OrderApi provideCarService(CacheStore cacheStore) {
        return ApiCreator.create(OrderApi.class, UrlConfig.orderTokenUrl(), cacheStore);
    }

    public PassengerUserApi provideMessageService(CacheStore cacheStore) {
        return ApiCreator.create(PassengerUserApi.class, UrlConfig.tokenUrl(),cacheStore);
    }

    public RiderOrderApi provideLocationService(CacheStore cacheStore) {
        return ApiCreator.create(RiderOrderApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

    /**
     * Builds a new CacheStore on each call. Sharing one instance is up to whatever calls this.
     */
    public CacheStore provideSpCache(Context context) {
        return new CacheStore(context);
    }

    public OrderRepositoryApi provideOrderRepository(CacheStore cacheStore) {
        return ApiCreator.create(OrderRepositoryApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

    public CouponApi provideCouponService(CacheStore cacheStore){
        return ApiCreator.create(CouponApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

    public BookingHost provideBookingHost(CacheStore cacheStore) {
        return ApiCreator.create(BookingHost.class, UrlConfig.passengerUrl(), cacheStore);
    }

    public TruckOrderApi provideTruckOrderApi(CacheStore cacheStore) {
        return ApiCreator.create(TruckOrderApi.class, UrlConfig.passengerUrl(), cacheStore);
    }

}
