/*
 * Runs the rider order detail screen: it loads the order, pushes its status, detail and driver to
 * the view and map, and starts or stops timers by order status. Socket events arrive through
 * EventBus on the main thread; driver positions update the map, codes 103 and 104 open a dialog,
 * and code 102 reloads the order. A 15-second timer posts a code-302 socket event carrying the
 * order and driver ids, and a one-second timer advances the waiting counter once sub status 220 is
 * seen. setOrderId and setRole must be called before onStart, which loads the order; all
 * subscriptions go into compositeDisposable.
 */
package com.teldevia.passenger.module.detail.rider;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.data.entity.WaitEntity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.module.vo.RoutePoint;
import com.teldevia.passenger.module.vo.WaitVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.OrderStatus;

import event.SocketEvent;

import rx.Subscription;

import passenger.PassengerRepository;
import log.Logger;
import map.MapController;
import util.SchedulerProvider;
import dialog.BaseDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RiderDetailPresenter extends BasePresenter {
    private CarType role;
    private final AmapLocationManager dataSource;
    private MapController mapController;
    private CachingOrderRepository orderModel;
    private PassengerRepository carModel;
    private RiderDetailView view;
    private String orderId;
    /**
     * Ping timer; startPricePoll stops and replaces it rather than reusing it.
     */
    private Subscription pollTimer;
    /**
     * Running fare for sub statuses 300 and 400, set by loadPrice and by non-zero fare values in
     * position events.
     */
    private double amount = 0;
    /**
     * Waiting fare from the last getWaitInfo response, passed to the map on each one-second tick.
     */
    private double price = 0;
    private String driverId;
    private CarVO location;
    private Subscription locationTimer;
    /**
     * Waiting counter shown on the map; each location tick adds one and each getWaitInfo response
     * replaces it with the reported wait time.
     */
    private int pollCount = 0;
    /**
     * Sub status of the last loaded order; onPingEvent branches on it.
     */
    private int orderStatus;

    public RiderDetailPresenter(RiderDetailView view,
                                MapController mapController,
                                CachingOrderRepository orderModel,
                                PassengerRepository carModel,
                                AmapLocationManager dataSource) {
        this.view = view;
        this.mapController = mapController;
        this.orderModel = orderModel;
        this.carModel = carModel;
        this.dataSource = dataSource;
    }

    /**
     * Loads evaluation tags: each tag is converted with EvaluateTagVo.from and collected into one
     * list for the view; loading is shown on subscribe and hidden when the stream ends, whether it
     * succeeded or failed.
     */
    public void loadCarTypes() {
        compositeDisposable.add(carModel.getEvaluateTags()
                .flatMapIterable(it -> it)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showCarLoading)
                .doAfterTerminate(this::onCarLoadingDone)
                .subscribe(this::onEvaluateTagsLoaded, this::onCarTypesError)
        );
    }

    private void showCarLoading() {
        view.setLoading(false);
    }

    private void onCarLoadingDone() {
        view.hideLoadingView();
    }

    private void onEvaluateTagsLoaded(List<EvaluateTagVo> list) {
        view.showEvaluateTags(list);
    }

    private void onCarTypesError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * Requires orderId to be set. Failures are only logged, so the view hears about success alone,
     * with the values passed in rather than the server's reply.
     */
    public void rateDriver(int score, String content, String tags) {
        compositeDisposable.add(orderModel.submitFeedback(orderId, score, content, tags)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(result -> onRateDone(score, content, tags, result), Logger::error));
    }

    private void onRateDone(int score, String content, String tags, String result) {
        view.onEvaluateSubmitted(score, content, tags);
    }

    public void callHelp() {
        view.openNeedHelp(orderId);
    }

    public void resetMap() {
        mapController.locate();
    }

    /**
     * Sends orderModel.fetchImage(orderId) as the request; only success shows the confirmation
     * toast, and the loading view closes after success or error.
     */
    public void callPolice() {
        compositeDisposable.add(orderModel.fetchImage(orderId)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showCallLoading)
                .doAfterTerminate(this::onCallPoliceFinished)
                .subscribe(this::onCallPoliceDone, this::onCallPoliceError));
    }

    private void onCallPoliceDone(String res) {
        view.showToastRes(R.string.call_police_success);
    }

    private void onCallPoliceError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void showCallLoading() {
        view.setLoading(false);
    }

    private void onCallPoliceFinished() {
        view.hideLoadingView();
    }

    @Override
    public void onStart() {
        // The code-1 socket event is posted only while active, and before register(), so this
        // presenter does not receive it itself.
        if (active) EventBus.getDefault().post(new SocketEvent(1));
        loadOrderStatus();
        EventBus.getDefault().register(this);
    }

    public void pay(String uuid, String couponUuid, String ip) {
        compositeDisposable.add(orderModel.getSand(uuid, couponUuid, ip)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onPayResult, this::onPayError));
    }

    private void onPayResult(SandEntity sandEntity) {
        view.startCashierPay(sandEntity);

    }

    private void onPayError(Throwable throwable) {
        view.showToastText(throwable.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRole(CarType role) {
        this.role = role;
    }

    /**
     * Locates the device once, converts the result to AddressVO and logs its coordinates; nothing
     * is stored.
     */
    public void loadWallet() {
        compositeDisposable.add(dataSource.locate()
                .compose(SchedulerProvider.applySchedulers())
                .map(AddressVO::fromLocation)
                .subscribe(RiderDetailPresenter::cacheWallet, Logger::error));
    }

    private static void cacheWallet(AddressVO address) {
        Logger.log(address.getLatLng());

    }

    public void clearRoute() {
        mapController.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent sc) {
        // Codes 103 and 104 use data as the dialog title and extra as its text; any other code,
        // including the 302 this presenter posts itself, is ignored.
        switch (sc.code) {
            case 201:
                // driver position pushed over the socket
                onPingEvent((LatLng) sc.data, sc.extra);
                break;
            case 103:
                showErrorDialog((String) sc.data, (String) sc.extra);
                break;
            case 104:
                showErrorDialog((String) sc.data, (String) sc.extra);
                break;
            case 102:
                loadOrderStatus();
                break;
        }
    }

    private void showErrorDialog(String title, String content) {
        // Casts the view to Fragment, so the view implementation must be a Fragment with a
        // context.
        new ConfirmDialog(((Fragment) view).getContext(), title, content,
                ((Fragment) view).getString(R.string.confirm))
                .setConfirmListener(this::onDialogConfirm)
                .show();
    }

    private void onDialogConfirm(BaseDialog baseDialog) {
        baseDialog.dismiss();
        // Reloading after the dialog closes lets the screen pick up the current order state.
        loadOrderStatus();
    }

    private void onPingEvent(LatLng driverLocation, Object extra) {
        // A new CarVO is built on every ping and kept in location, which the one-second timer also
        // reads.
        location = new CarVO(driverLocation, CarType.RIDER, driverId);
        if (orderStatus == 210) mapController.showDriverCar(location);
        // Sub status 220 starts the one-second waiting timer; later pings only refresh location,
        // because startLocationPoll returns while a timer runs.
        if (orderStatus == 220) startLocationPoll(location);
        if (orderStatus == 300 || orderStatus == 400) {
            // In these states extra must be a Double or null; null or zero keeps the previous
            // amount instead of clearing it.
            Double val = (Double) extra;
            if (val != null && val != 0) amount = val;
            mapController.updateFare(location, amount);
        }
    }

    private void startLocationPoll(CarVO location) {
        // Guard keeps at most one running location timer.
        if (locationTimer != null && !locationTimer.isUnsubscribed()) return;
        this.location = location;
        // toSeconds(1) is just 1, so the timer fires at once and then every second.
        locationTimer = rx.Observable.interval(0, TimeUnit.SECONDS.toSeconds(1), TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::pollDriverLocation, Logger::error);
        compositeDisposable.add(locationTimer);
    }

    /**
     * Example: after a response reporting wait time 125, ticks show 125, 126 and so on, and the
     * next refresh comes when the counter reaches 180; that response then overwrites both counter
     * and price.
     */
    private void pollDriverLocation(Long aLong) {
        // refresh the waiting fee on the first tick and every 60 counts
        if (aLong == 0 || pollCount % 60 == 0)
            compositeDisposable.add(orderModel.getWaitInfo(orderId)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onWaitUpdate, this::onPollError));
        // pollCount is read before it is incremented, so updateWaiting sees the count for the current
        // tick.
        mapController.updateWaiting(location, pollCount, price);
        pollCount++;
    }

    private void onWaitUpdate(WaitEntity e) {
        // Both values come from the same entity converted twice; the wait time resets pollCount so
        // the local count follows the server.
        price = WaitVo.from(e).getWaitFare();
        pollCount = WaitVo.from(e).getWaitTime();
    }

    private void onPollError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void startPricePoll() {
        // Stopping first keeps a single ping timer running; the stopped one stays in
        // compositeDisposable.
        stopPricePoll();
        // Fires at once and then every 15 seconds.
        pollTimer = rx.Observable.interval(0, TimeUnit.SECONDS.toSeconds(15), TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::sendPing, Logger::error);
        compositeDisposable.add(pollTimer);
    }

    private void sendPing(Long aLong) {
        // Nothing is posted until an order load has found a driver.
        if (driverId != null)
            EventBus.getDefault().post(new SocketEvent(302, orderId, driverId));
    }

    private void loadPrice() {
        compositeDisposable.add(orderModel.getWait(CarType.RIDER, orderId)
                .map(WaitVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onPriceLoaded, this::onPriceError));
    }

    private void onPriceLoaded(WaitVo waitVo) {
        // The ping timer starts only after the fare is known, for sub statuses 300 and 400.
        amount = waitVo.getTotalFare();
        startPricePoll();
    }

    private void onPriceError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void loadOrderStatus() {
        // Removes this order's cache entry before each fetch; role and orderId must already be
        // set.
        orderModel.removeCache(orderId);
        compositeDisposable.add(orderModel.getActiveOrder(role, orderId)
                .map(OrderVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onOrderLoaded, this::onOrderError)
        );
    }

    private void onOrderError(Throwable throwable) {
        handleErrorRes(throwable, R.string.current_order_not_found_error, view);
    }

    private void onOrderLoaded(OrderVo res) {
        orderStatus = res.getSubStatus();
        // driverId becomes null when the order has no driver or no driver entity, which stops
        // pings from being posted, and that null is passed to the map too.
        driverId = res.getDriver() != null && res.getDriver().getEntity() != null ?
                res.getDriver().getEntity().getUuid() : null;
        mapController.setDriverUuid(driverId);
        view.showOrderStatus(OrderStatus.fromCode(res.getMainStatus()));
        view.showOrderDetail(res);
        view.showDriverInfo(res.getDriver());
        mapController.setOrderStatus(OrderStatus.fromCode(res.getMainStatus()));

        // Main status 2 with sub 210 or 220 starts the ping timer; 300 or 400 loads the fare,
        // which starts the ping timer once it arrives, and stops the waiting timer. Main statuses
        // 3, 4 and 5 stop both timers; any other value leaves them as they are.
        switch (res.getMainStatus()) {
            case 2:
                if (res.getSubStatus() == 210 || res.getSubStatus() == 220) {
                    startPricePoll();
                } else if (res.getSubStatus() == 300 || res.getSubStatus() == 400) {
                    loadPrice();
                    stopLocationPoll();
                }
                break;
            case 3:
            case 4:
            case 5:
                stopPricePoll();
                stopLocationPoll();
                break;
        }

        RoutePoint loc1 = new RoutePoint(res.getOrigin(),
                res.getOriginDetailAddress(), RoutePoint.PointType.ORIGIN);
        RoutePoint loc2 = new RoutePoint(res.getDest(),
                res.getDestDetailAddress(), RoutePoint.PointType.DEST);
        // Main status 5 and sub statuses 210/220 show only the two points; all other states draw the
        // route.
        if (res.getMainStatus() == 5 || res.getSubStatus() == 210
                || res.getSubStatus() == 220)
            mapController.showPoints(loc1, loc2);
        else
            mapController.showRoute(loc1, loc2);

        // For main status 3 the view gets the coupon held by the map controller, which may be
        // null.
        if (res.getMainStatus() == 3) {
            res.getCouponUuid();
            if (mapController.getCoupon() != null) {
                mapController.getCoupon().getUuid();
            }
            view.showCoupon(mapController.getCoupon());
        }
    }

    private void stopPricePoll() {
        // Stopping leaves the field set, so later checks rely on isUnsubscribed() instead of on null.
        if (pollTimer == null || pollTimer.isUnsubscribed()) return;
        pollTimer.unsubscribe();
    }

    /**
     * Same guard as stopPricePoll: a null or already stopped timer is left alone.
     */
    private void stopLocationPoll() {
        if (locationTimer == null || locationTimer.isUnsubscribed()) return;
        locationTimer.unsubscribe();
    }
}
