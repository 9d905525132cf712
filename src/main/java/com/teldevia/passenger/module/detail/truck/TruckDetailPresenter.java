/*
 * Drives the truck order detail screen: it loads the active order, pushes status, details and
 * driver to TruckDetailView, and steers the map through MapController according to the order's
 * main and sub status codes. Socket updates arrive through EventBus between onStart and onDestroy.
 * They can reload the order, show a confirm dialog, or move the driver car and fare on the map.
 * Two RxJava interval timers run by status: a 15-second driver tick that posts a SocketEvent with
 * code 302, and a one-second wait tick that refreshes waiting time and fee. setOrderId and
 * setServiceType must be called before onStart, because loadOrder reads both.
 */
package com.teldevia.passenger.module.detail.truck;

import androidx.fragment.app.Fragment;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.OrderStatus;

import log.Logger;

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

import passenger.PassengerRepository;
import event.SocketEvent;
import rx.Observable;
import rx.Subscription;
import map.MapController;
import util.SchedulerProvider;
import dialog.BaseDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TruckDetailPresenter extends BasePresenter {
    private final AmapLocationManager locationManager;
    private MapController router;
    private String orderId;
    private CarType serviceType;
    /**
     * Holds the sub status from the last loaded order, not the main status; onSocketEvent compares
     * it with sub status codes.
     */
    private int orderStatus;
    private TruckDetailView view;
    /**
     * While this subscription is non-null and still subscribed, startWaitTimer refuses to start a
     * second wait timer.
     */
    private Subscription priceTimer;
    /**
     * Each wait tick increments waitSeconds locally, and onWaitLoaded overwrites both this value
     * and waitPrice with server values.
     */
    private int waitSeconds = 0;
    private double waitPrice = 0.0f;
    private Subscription driverInfoTimer;
    private CachingOrderRepository orderRepository;
    private PassengerRepository couponRepository;
    private String driverUuid;
    private CarVO position;
    /**
     * Set by onEstimateLoaded and by non-zero socket prices; it stays 0 until one of them arrives.
     */
    private double estimatedPrice = 0;

    public TruckDetailPresenter(TruckDetailView view, MapController router, CachingOrderRepository orderRepository, PassengerRepository couponRepository, AmapLocationManager locationManager) {
        this.view = view;
        this.router = router;
        this.orderRepository = orderRepository;
        this.couponRepository = couponRepository;
        this.locationManager = locationManager;
    }

    /**
     * Calls fetchImage for the order and, on success, shows the call-police toast.
     * setLoading(false) runs on subscribe, and hideLoadingView runs after either success or error.
     */
    public void needHelp() {
        compositeDisposable.add(orderRepository.fetchImage(orderId)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onHelpStart)
                .doAfterTerminate(this::onHelpEnd)
                .subscribe(this::onPoliceCalled, this::onPoliceError));
    }

    public void cancelCoupon() {
        router.clear();
    }

    private void onPriceStart() {
        view.setLoading(false);
    }

    private void onPriceEnd() {
        view.hideLoadingView();
    }

    private void onHelpStart() {
        view.setLoading(false);
    }

    private void onHelpEnd() {
        view.hideLoadingView();
    }

    /**
     * Fetches evaluate tags from couponRepository and hands the mapped list to showEvaluateTags. The
     * request is bracketed by setLoading and hideLoadingView.
     */
    public void loadCoupons(){
        compositeDisposable.add(couponRepository.getEvaluateTags()
                .flatMapIterable(vos -> vos)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onPriceStart)
                .doAfterTerminate(this::onPriceEnd)
                .subscribe(this::onEvaluateTagsLoaded, this::onCouponsError));
    }


    /**
     * On success the view gets back the original rating arguments and the returned text is
     * ignored. Errors go only to Logger.
     */
    public void submitFeedback(int score, String comment, String tags){
        compositeDisposable.add(orderRepository.submitFeedback(orderId, score, comment, tags)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(text -> onFeedbackSubmitted(score, comment, tags, text), Logger::error));
    }

    public void openNeedHelp() {
        view.openNeedHelp(orderId);
    }

    public void stopSocket(){
        router.locate();
    }


    @Override
    public void onStart() {
        // The inherited active flag alone decides whether SocketEvent code 1 is posted. The order
        // load starts before EventBus registration, so socket events posted in that gap are not
        // delivered here.
        if (active) {
            EventBus.getDefault().post(new SocketEvent(1));
        }
        loadOrder();
        EventBus.getDefault().register(this);
    }


    /**
     * couponUuid may be null when no coupon is used. The result goes to startCashierPay, and an
     * error shows the throwable's message as a toast.
     */
    public void loadSand(String orderId, String couponUuid, String ip) {
        compositeDisposable.add(orderRepository.getSand(orderId, couponUuid, ip)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onSandLoaded, this::onSandError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart; EventBus throws if the same subscriber is
        // registered twice, so onStart must not run again without this.
        EventBus.getDefault().unregister(this);
    }

    private void onEvaluateTagsLoaded(List<EvaluateTagVo> evaluateTagVoList) {
        view.showEvaluateTags(evaluateTagVoList);
    }

    private void onCouponsError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }


    private void onFeedbackSubmitted(int score, String comment, String tags, String result){
        view.onEvaluateSubmitted(score,comment,tags );
    }

    private void onOrderError(Throwable throwable) {
        handleErrorRes(throwable, R.string.current_order_not_found_error, view);
    }

    public void setOrderId(String id) {
        orderId = id;
    }

    public void setServiceType(CarType type) {
        serviceType = type;
    }

    /**
     * Removes the cache entry for the order before requesting it again. Socket code 102 and dialog
     * confirmation reuse this method to refresh the whole screen.
     */
    private void loadOrder() {
        orderRepository.removeCache(orderId);
        compositeDisposable.add(orderRepository
                .getActiveOrder(serviceType, orderId)
                .map(OrderVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onOrderLoaded, this::onOrderError));
    }

    private void onPoliceCalled(String text) {
        view.showToastRes(R.string.call_police_success);
    }

    private void onPoliceError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onOrderLoaded(OrderVo data) {
        orderStatus = data.getSubStatus();
        // The driver uuid is null when the order has no driver or no driver entity. MapController
        // receives it either way, and onDriverTick skips posting while it is null.
        driverUuid = data.getDriver() != null && data.getDriver().getEntity() != null ?
                data.getDriver().getEntity().getUuid() : null;
        router.setDriverUuid(driverUuid);
        view.showStatus(OrderStatus.fromCode(data.getMainStatus()));
        view.showOrderDetail(data);
        view.showDriverInfo(data.getDriver());
        router.setOrderStatus(OrderStatus.fromCode(data.getMainStatus()));
        // Under main status 2, sub status 210 or 220 starts the driver tick. Sub status 300 or 400
        // stops the wait timer and fetches the fare estimate, whose success starts the driver
        // tick. Main statuses 3, 4 and 5 stop both timers; other codes leave the timers as they
        // are.
        switch (data.getMainStatus()) {
            case 2:
                switch (data.getSubStatus()) {
                    case 210:
                    case 220:
                        startDriverTimer();
                        break;
                    case 300:
                    case 400:
                        startDriverPolling();
                        stopWaitTimer();
                        break;
                }
                break;
            case 3:
            case 4:
            case 5:
                stopDriverTimer();
                stopWaitTimer();
                break;
        }
        RoutePoint from = new RoutePoint(data.getOrigin(), data.getOriginDetailAddress(), RoutePoint.PointType.ORIGIN);
        RoutePoint to = new RoutePoint(data.getDest(), data.getDestDetailAddress(), RoutePoint.PointType.DEST);
        // Main status 5, or sub status 210 or 220, shows only the two points; every other
        // combination asks the map for a route between them.
        if (data.getMainStatus() == 5 || data.getSubStatus() == 210 || data.getSubStatus() == 220) {
            router.showPoints(from, to);
        } else {
            router.showRoute(from, to);
        }
        if (data.getMainStatus() == 3) {
            data.getCouponUuid();
            if (router.getCoupon() != null) {
                router.getCoupon().getUuid();
            }
            // The coupon held by MapController, possibly null, is what the view receives for main
            // status 3.
            view.showCoupon(router.getCoupon());
        }
    }

    /**
     * Logs the LatLng of each located address and logs any error; nothing reaches the view.
     */
    public void loadLocation() {
        compositeDisposable.add(locationManager.locate()
                .compose(SchedulerProvider.applySchedulers())
                .map(AddressVO::fromLocation)
                .subscribe(TruckDetailPresenter::onConfigLoaded, Logger::error));
    }

    private static void onConfigLoaded(AddressVO config) {
        Logger.log(config.getLatLng());
    }


    /**
     * Runs on the main thread, so the view, dialog and map calls below are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        switch (event.code) {
            case 102:
                loadOrder();
                break;
            case 103:
            case 104:
                // Codes 103 and 104 cast the view to a Fragment, so the view must be one.
                // event.data and event.extra must be strings, and confirming the dialog dismisses
                // it and reloads the order.
                new ConfirmDialog(((Fragment) view).getContext(), (String) event.data, (String) event.extra, ((Fragment) view).getString(R.string.confirm))
                        .setConfirmListener(this::onDialogConfirmed)
                        .show();
                break;
            case 201:
                // Code 201 carries the driver LatLng in data. With sub status 210 the car is
                // drawn, with 220 the wait timer starts, and with 300 or 400 the fare is updated.
                position = new CarVO((LatLng) event.data, CarType.TRUCK, driverUuid);
                if (orderStatus == 210) {
                    router.showDriverCar(position);
                }
                if (orderStatus == 220) {
                    startWaitTimer(position);
                }
                if (orderStatus == 300 || orderStatus == 400) {
                    Double price = (Double) event.extra;
                    // A null or zero price keeps the previous estimate; for example, with
                    // estimatedPrice 42.5 and a price of 0.0, updateFare still receives 42.5.
                    if (price != null && price != 0.0f) {
                        estimatedPrice = price;
                    }
                    router.updateFare(position, estimatedPrice);
                }
                break;
        }
    }

    /**
     * Fetches the wait info once and takes its total fare as the estimate, and only then starts
     * the driver tick. An error shows a network message and does not start the tick.
     */
    private void startDriverPolling() {
        compositeDisposable.add(orderRepository.getWait(CarType.TRUCK, orderId)
                .map(WaitVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onEstimateLoaded, this::onEstimateError));
    }

    private void onEstimateLoaded(WaitVo data) {
        estimatedPrice = data.getTotalFare();
        startDriverTimer();
    }

    private void onEstimateError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onDialogConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        loadOrder();
    }

    private void onSandLoaded(SandEntity entity) {
        view.startCashierPay(entity);
    }

    private void onSandError(Throwable throwable) {
        view.showToastText(throwable.getMessage());
    }

    private void startWaitTimer(CarVO position) {
        // Starts only when no wait timer is running, so repeated 201 events do not stack timers.
        // The first tick fires immediately, and later ones read the position field updated by each
        // event.
        if (priceTimer == null || priceTimer.isUnsubscribed()) {
            this.position = position;
            priceTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onWaitTick, Logger::error);
            compositeDisposable.add(priceTimer);
        }
    }

    private void onWaitTick(Long ticks) {

            // Wait info is fetched on the first tick and whenever waitSeconds is a multiple of 60.
            // Starting from 0, counts 0 and 60 fetch; if the server sets the count to 125, the
            // next fetch happens at 180. The map gets the local count on every tick, and then the
            // count advances by one.
            if(ticks == 0|| waitSeconds % 60 == 0) {
                compositeDisposable.add(orderRepository.getWaitInfo(orderId)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::onWaitLoaded, this::onWaitError));
            }
            router.updateWaiting(position, waitSeconds, waitPrice);
            waitSeconds++;

    }

    private void onWaitError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onWaitLoaded(WaitEntity wait) {
        // Replacing the local counters means the following ticks count on from the server's
        // waiting time.
        waitPrice = WaitVo.from(wait).getWaitFare();
        waitSeconds = WaitVo.from(wait).getWaitTime();
    }

    private void startDriverTimer() {
        // Stopping first keeps at most one driver tick running; the new tick fires at once and
        // then every 15 seconds.
        stopDriverTimer();
        driverInfoTimer = Observable.interval(0, 15, TimeUnit.SECONDS).compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onDriverTick, Logger::error);
        compositeDisposable.add(driverInfoTimer);
    }

    private void onDriverTick(Long aLong) {
        if (driverUuid != null) {
            EventBus.getDefault().post(new SocketEvent(302, orderId, driverUuid));
        }
    }

    private void stopDriverTimer() {
        // Does nothing when the timer was never started or is already unsubscribed.
        if (driverInfoTimer != null && !driverInfoTimer.isUnsubscribed()) {
            driverInfoTimer.unsubscribe();
        }
    }

    private void stopWaitTimer() {
        // Does nothing when the wait timer was never started or is already unsubscribed; a later
        // startWaitTimer can then start a new one.
        if (priceTimer != null && !priceTimer.isUnsubscribed()) {
            priceTimer.unsubscribe();
        }
    }

}
