/*
 * Wires the app's shared objects together by hand in the same way Dagger does: the constructor
 * runs initialize() once, and that builds every provider from AppModule factories, lambdas and
 * other providers. Providers wrapped in DoubleCheck build their object on the first get() and
 * return that same object afterwards, so every activity, service, dialog and getter that asks for
 * one of them shares it. The inject methods push these objects into screens, the socket service
 * and a dialog, and the getters hand them out. A Builder has to be given an AppModule before
 * build() can create the component.
 */
package app.inject;

import android.content.Context;

import account.AccountManager;
import address.AddressRepository;
import api.BookingHost;
import api.TruckOrderApi;
import app.address.AddressLocalSourceFactory;
import app.location.AmapLocationManager;
import app.location.AmapLocationManagerFactory;
import app.order.repo.OrderRepositoryProvider;
import app.order.repository.CachingOrderRepository;
import app.order.repository.CachingOrderRepositoryFactory;
import app.source.AddressSource;
import cache.CacheStore;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.exchange.ExchangeActivity;
import com.teldevia.passenger.module.exchange.ExchangeActivityInjector;
import com.teldevia.passenger.module.guide.GuideActivity;
import com.teldevia.passenger.module.guide.GuideActivityInjector;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.home.MainActivityInjector;
import com.teldevia.passenger.module.launch.LaunchActivity;
import com.teldevia.passenger.module.launch.LaunchAdActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.passenger.PassActivityMembersInjector;
import com.teldevia.passenger.service.socket.SocketService;
import com.teldevia.passenger.service.socket.SocketServiceInjector;
import com.teldevia.passenger.view.dialog.EvaluatingDialog;
import com.teldevia.passenger.view.dialog.EvaluatingDialog_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.UserSource;
import helper.MapHelper;
import http.HttpApi;
import javax.inject.Provider;
import map.MapController;
import net.ellazo.ExpressOrderApi;
import net.ellazo.MoveOrderApi;
import net.ellazo.OrderApi;
import net.ellazo.PassengerApi;
import net.ellazo.PassengerUserApi;
import net.ellazo.PaymentApi;
import net.ellazo.RiderOrderApi;
import order.OrderDataSource;
import passenger.PassengerRepository;
import passenger.order.OrderManager;
import passenger.order.OrderManagerFactory;
import passenger.source.UserLocalSourceProvider;
import recharge.RechargeService;
import settings.AppSettings;

/**
 * The application's component, written like the generated module components: the repositories,
 * managers and the location client are one instance each for the whole app, the API clients and
 * CacheStore are built per use by AppModule.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once by the constructor; every factory and lambda in initialize() calls into this module.
   */
  private final AppModule module;

  private Provider<Context> contextProvider;

  /**
   * Read by the API factories, the user and address sources, the location manager and several
   * inject methods, so it is built before any of them in initialize().
   */
  private Provider<CacheStore> cacheStoreProvider;

  private Provider<PassengerApi> passengerApiProvider;

  private Provider<PassengerUserApi> passengerUserApiProvider;

  private Provider<UserSource> userSourceProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<AddressSource> addressSourceProvider;

  private Provider<AddressRepository> addressRepositoryProvider;

  private Provider<OrderDataSource> orderDataSourceProvider;

  private Provider<CachingOrderRepository> cachingOrderRepositoryProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<OrderManager> orderManagerProvider;

  private Provider<AmapLocationManager> amapLocationManagerProvider;

  /**
   * Holds location.AddressRepository, a different type from address.AddressRepository in
   * addressRepositoryProvider; the full name keeps the two apart, and MainActivity receives this
   * one as its location service.
   */
  private Provider<location.AddressRepository> locationControllerProvider;

  private Provider<PassengerRepository> passengerRepositoryProvider;

  private Provider<RechargeService> rechargeServiceProvider;

  private Provider<MapHelper> mapHelperProvider;

  private Provider<MapController> mapControllerProvider;

  private Provider<HttpApi> httpApiProvider;

  /**
   * Only Builder.build() calls this, after it has checked the module, so no provider is still null
   * when an inject method or getter runs.
   */
  private DaggerAppComponent(AppModule moduleParam) {
    this.module = moduleParam;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories copy the providers they are given at the moment they are created, so contextProvider
   * and cacheStoreProvider must be assigned before the factories that take them; lambdas read the
   * fields only when get() is called.
   */
  private void initialize() {
    contextProvider = ContextFactory.create(module);
    cacheStoreProvider = SpCacheFactory.create(module, contextProvider);
    passengerApiProvider = PassengerApiFactory.create(module, cacheStoreProvider);
    passengerUserApiProvider = PassengerUserApiFactory.create(module, cacheStoreProvider);
    // These order-related API providers are kept local because only orderDataSourceProvider uses
    // them.
    Provider<OrderApi> orderApiProvider = OrderApiFactory.create(module, cacheStoreProvider);
    Provider<ExpressOrderApi> expressOrderApiProvider = ExpressOrderApiFactory.create(module, cacheStoreProvider);
    Provider<MoveOrderApi> moveOrderApiProvider = MoveOrderApiFactory.create(module, cacheStoreProvider);
    Provider<RiderOrderApi> riderOrderApiProvider = RiderOrderApiFactory.create(module, cacheStoreProvider);
    Provider<PaymentApi> paymentApiProvider = PaymentApiFactory.create(module, cacheStoreProvider);
    // Not cached: each get() calls provideBookingHost again with the CacheStore that
    // cacheStoreProvider returns at that moment.
    Provider<BookingHost> bookingHostProvider = () -> module.provideBookingHost(cacheStoreProvider.get());
    Provider<TruckOrderApi> truckOrderApiProvider = () -> module.provideTruckOrderApi(cacheStoreProvider.get());

    // DoubleCheck makes the first get() build the object under a lock, and every later get()
    // returns that same object.
    userSourceProvider = DoubleCheck.provider(() -> UserLocalSourceProvider.newUserLocalSource(cacheStoreProvider.get()));
    // The first get() also builds the single UserSource if nothing has asked for it yet, so the
    // AccountManager and any later user of userSourceProvider share one source.
    accountManagerProvider = DoubleCheck.provider(() -> new AccountManager(contextProvider.get(),
        cacheStoreProvider.get(), userSourceProvider.get(), passengerApiProvider.get(), passengerUserApiProvider.get()));
    addressSourceProvider = DoubleCheck.provider(AddressLocalSourceFactory.create(cacheStoreProvider, cacheStoreProvider));
    addressRepositoryProvider = DoubleCheck.provider(() -> new AddressRepository(addressSourceProvider.get(), passengerApiProvider.get()));
    // This is order.OrderRepositoryProvider, not the imported app.order.repo one used below; it
    // combines the seven order API providers into one OrderDataSource.
    orderDataSourceProvider = DoubleCheck.provider(order.OrderRepositoryProvider.create(passengerUserApiProvider,
        orderApiProvider, bookingHostProvider, expressOrderApiProvider, truckOrderApiProvider, riderOrderApiProvider,
        moveOrderApiProvider));
    // OrderRepositoryProvider.getInstance() runs here, once, during initialize(), so the
    // repository gets the instance that exists when the component is built, not one looked up on
    // each get().
    cachingOrderRepositoryProvider = DoubleCheck.provider(CachingOrderRepositoryFactory.create(
        OrderRepositoryProvider.getInstance(), orderDataSourceProvider, accountManagerProvider));
    appSettingsProvider = DoubleCheck.provider(() -> new AppSettings(paymentApiProvider.get()));
    // The first get() of the OrderManager also builds the address repository, the caching order
    // repository (and through it the account manager) and the settings, if they do not exist yet.
    orderManagerProvider = DoubleCheck.provider(OrderManagerFactory.create(contextProvider, addressRepositoryProvider,
        cachingOrderRepositoryProvider, appSettingsProvider));
    amapLocationManagerProvider = DoubleCheck.provider(AmapLocationManagerFactory.create(contextProvider, cacheStoreProvider));
    // Wraps the single AmapLocationManager, so MainActivity's location service and the launch
    // screens use one location client.
    locationControllerProvider = DoubleCheck.provider(() -> new location.AddressRepository(amapLocationManagerProvider.get()));
    passengerRepositoryProvider = DoubleCheck.provider(() -> new PassengerRepository(passengerApiProvider.get()));
    rechargeServiceProvider = DoubleCheck.provider(() -> new RechargeService(passengerUserApiProvider.get()));
    mapHelperProvider = DoubleCheck.provider(() -> new MapHelper(passengerApiProvider.get()));
    mapControllerProvider = DoubleCheck.provider(MapController::new);
    httpApiProvider = DoubleCheck.provider(() -> new HttpApi(contextProvider.get()));
  }

  /**
   * The same CacheStore goes in as the city manager, and the caching order repository goes in as
   * the request manager.
   */
  @Override
  public void injectMain(MainActivity activity) {
    MainActivityInjector.setLocationService(activity, locationControllerProvider.get());
    MainActivityInjector.setOrderManager(activity, orderManagerProvider.get());
    // This is the same repository instance that SocketService receives and that
    // getOrderRepository() returns.
    MainActivityInjector.setRequestManager(activity, cachingOrderRepositoryProvider.get());
    MainActivityInjector.setCityManager(activity, cacheStoreProvider.get());
    MainActivityInjector.setAccountManager(activity, accountManagerProvider.get());
  }

  @Override
  public void injectPass(PassActivity activity) {
    PassActivityMembersInjector.injectCacheStore(activity, cacheStoreProvider.get());
    PassActivityMembersInjector.injectRepository(activity, accountManagerProvider.get());
  }

  /**
   * Assigns the activity's fields directly rather than through an injector class, so those fields
   * must stay reachable from this package.
   */
  @Override
  public void injectLaunch(LaunchActivity activity) {
    activity.cacheStore = cacheStoreProvider.get();
    activity.passengerApi = passengerApiProvider.get();
    activity.locationManager = amapLocationManagerProvider.get();
  }

  @Override
  public void injectGuide(GuideActivity activity) {
    GuideActivityInjector.injectCacheStore(activity, cacheStoreProvider.get());
  }

  @Override
  public void injectLaunchAd(LaunchAdActivity activity) {
    activity.passengerRepository = passengerRepositoryProvider.get();
    activity.locationManager = amapLocationManagerProvider.get();
  }

  @Override
  public void injectExchange(ExchangeActivity activity) {
    ExchangeActivityInjector.injectRechargeService(activity, rechargeServiceProvider.get());
  }

  @Override
  public void injectSocketService(SocketService service) {
    SocketServiceInjector.setAccountManager(service, accountManagerProvider.get());
    SocketServiceInjector.setOrderRepository(service, cachingOrderRepositoryProvider.get());
  }

  /**
   * Application calls this right after build(); nothing is injected.
   */
  @Override
  public void injectApplication(Application application) {
  }

  @Override
  public void injectEvaluatingDialog(EvaluatingDialog dialog) {
    EvaluatingDialog_MembersInjector.injectCacheStore(dialog, cacheStoreProvider.get());
    // The MapHelper is injected as the dialog's ad statistics; it is the same instance that
    // getMapHelper() returns.
    EvaluatingDialog_MembersInjector.injectAdStatistics(dialog, mapHelperProvider.get());
  }

  @Override
  public MapHelper getMapHelper() {
    return mapHelperProvider.get();
  }

  @Override
  public AppSettings getAppSettings() {
    return appSettingsProvider.get();
  }

  /**
   * Unlike the other getters, this provider is not wrapped in DoubleCheck here, so whether two
   * calls return the same CacheStore is up to SpCacheFactory.
   */
  @Override
  public CacheStore getCacheStore() {
    return cacheStoreProvider.get();
  }

  @Override
  public MapController getMapController() {
    return mapControllerProvider.get();
  }

  @Override
  public AddressRepository getAddressRepository() {
    return addressRepositoryProvider.get();
  }

  @Override
  public OrderManager getOrderManager() {
    return orderManagerProvider.get();
  }

  @Override
  public PassengerRepository getPassengerRepository() {
    return passengerRepositoryProvider.get();
  }

  @Override
  public AmapLocationManager getLocationManager() {
    return amapLocationManagerProvider.get();
  }

  @Override
  public AccountManager getAccountManager() {
    return accountManagerProvider.get();
  }

  @Override
  public RechargeService getRechargeService() {
    return rechargeServiceProvider.get();
  }

  @Override
  public HttpApi getHttpApi() {
    return httpApiProvider.get();
  }

  @Override
  public CachingOrderRepository getOrderRepository() {
    return cachingOrderRepositoryProvider.get();
  }

  /**
   * The Builder's only requirement is a non-null AppModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing module shows up where it is passed
     * in.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Fails if appModule() was never called, before any provider is built.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
