/*
 * Declares the entry points of the injection graph. Each inject method fills the injected members
 * of one activity, the socket service, the Application or the dialog. The accessors hand shared
 * objects such as the CacheStore, HttpApi and the managers to code that is not an injection
 * target. A target must call its inject method before it uses any injected member.
 */
package app.inject;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import account.AccountManager;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.exchange.ExchangeActivity;
import com.teldevia.passenger.module.guide.GuideActivity;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.launch.LaunchActivity;
import com.teldevia.passenger.module.launch.LaunchAdActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.service.socket.SocketService;
import com.teldevia.passenger.view.dialog.EvaluatingDialog;
import address.AddressRepository;
import helper.MapHelper;
import settings.AppSettings;
import passenger.order.OrderManager;
import map.MapController;
import cache.CacheStore;
import http.HttpApi;
import recharge.RechargeService;
import passenger.PassengerRepository;

public interface AppComponent {
    void injectMain(MainActivity activity);
    void injectPass(PassActivity activity);
    void injectLaunch(LaunchActivity activity);
    void injectGuide(GuideActivity activity);
    void injectLaunchAd(LaunchAdActivity activity);
    void injectExchange(ExchangeActivity activity);
    //Service
    void injectSocketService(SocketService service);
    //Application
    void injectApplication(Application application);
    //View
    void injectEvaluatingDialog(EvaluatingDialog dialog);


    /**
     * Accessors give code outside the inject targets direct access to graph objects. The
     * implementing component decides how many instances exist.
     */
    MapHelper getMapHelper();
    AppSettings getAppSettings();
    CacheStore getCacheStore();

    MapController getMapController();

    AddressRepository getAddressRepository();

    OrderManager getOrderManager();

    PassengerRepository getPassengerRepository();

    AmapLocationManager getLocationManager();

    AccountManager getAccountManager();

    RechargeService getRechargeService();

    HttpApi getHttpApi();

    CachingOrderRepository getOrderRepository();
}
