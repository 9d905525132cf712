/*
 * Runs the detail screen for one express order. It loads the order, chooses the map and view state
 * from its main and sub status, and keeps that state current through timers and EventBus socket
 * events. onStart reloads the order. applyOrder then starts a 15-second refresh poll for sub
 * statuses 210 and 220, or loads the total fare for 300 and 400, and that fare load also starts
 * the poll. Socket code 201 brings driver positions: in sub status 220 they start a one-second
 * wait timer, and in 300 and 400 they update the fare on the map. The event callbacks share
 * subStatus, driverUuid, carVo and the fare fields. setOrderId and setCarType should run before
 * onStart, because loadOrder reads both.
 */
package com.teldevia.passenger.module.detail.express;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.teldevia.network.RequestError;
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
import com.teldevia.view.admanager.AdFixedVO;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.OrderStatus;

import log.Logger;

import event.PayEvent;
import event.SocketEvent;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import passenger.order.OrderManager;

import map.MapController;
import common.AppHolder;
import util.SchedulerProvider;

import passenger.PassengerRepository;
import settings.AppSettings;
import dialog.BaseDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpressDetailListener extends BasePresenter {
    private final OrderManager orderManager;

    private PassengerRepository passengerRepository;

    private CachingOrderRepository repository;

    private ExpressDetailView view;

    private MapController mapController;

    /**
     * One-second timer for the waiting display in sub status 220. startWaitPolling starts it;
     * stopWaitPolling, or a status change handled in applyOrder, ends it.
     */
    private Subscription waitSubscription;

    /**
     * 15-second timer that asks for a driver refresh over EventBus. startPolling replaces any
     * earlier one.
     */
    private Subscription pollSubscription;

    /**
     * Latest driver position, rebuilt on every socket 201 event. pollWaitInfo reads it on each
     * tick.
     */
    private CarVO carVo;

    /**
     * Seconds shown as waiting time. pollWaitInfo adds one per tick, and onWaitInfo overwrites it
     * with the server's value.
     */
    private int waitTime = 0;

    /**
     * Waiting fee shown on the map. Only onWaitInfo sets it.
     */
    private double waitFare = 0;

    private String orderId;

    /**
     * Null when the order has no driver entity. While it is null, postOrderRefresh posts nothing.
     */
    private String driverUuid;

    private CarType carType;


    /**
     * Sub status of the order applied last. onSocketEvent uses it to decide what a driver position
     * update does.
     */
    private int subStatus;

    /**
     * Fare drawn with the driver car in sub statuses 300 and 400. loadWait sets it, and so does
     * any socket total that is not null or zero.
     */
    private double totalFare = 0;

    private AppSettings appSettings;

    private final AmapLocationManager locationManager;

    public ExpressDetailListener(ExpressDetailView view, MapController mapController,
                                 CachingOrderRepository repository, OrderManager orderManager,
                                 PassengerRepository passengerRepository, AppSettings appSettings,
                                 AmapLocationManager locationManager) {
        this.view = view;
        this.mapController = mapController;
        this.repository = repository;
        this.orderManager = orderManager;
        this.passengerRepository = passengerRepository;
        this.appSettings = appSettings;
        this.locationManager = locationManager;
    }

    /**
     * onSocketEvent and onPayEvent receive nothing until this runs. Pair it with unregisterEvents,
     * since EventBus rejects a subscriber that registers twice.
     */
    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public void clearMap() {
        mapController.clear();
    }

    public void openNeedHelp() {
        view.openNeedHelp(orderId);
    }

    /**
     * Requests ads for the order manager's ad code, passing null and 4 as the other arguments.
     * Each entry is converted to AdFixedVO and the view gets them as one list; failures are only
     * logged.
     */
    public void loadAds() {
        compositeDisposable.add(passengerRepository.getAds(orderManager.getAdCode(), null, 4)
                .flatMapIterable(list -> list)
                .map(AdFixedVO::createFrom)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onAdsLoaded, Logger::error));
    }

    private void onAdsLoaded(List<AdFixedVO> ads) {
        view.showAds(ads);
    }

    /**
     * 加载评价标签
     */
    public void loadEvaluateTags() {
        // Shows the loading state on subscribe and hides it after either success or error.
        compositeDisposable.add(passengerRepository.getEvaluateTags()
                .flatMapIterable(list -> list)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(this::onEvaluateTags, this::onEvaluateTagsError));
    }

    private void onEvaluateTags(List<EvaluateTagVo> evaluateTagList) {
        view.showEvaluateTags(evaluateTagList);
    }

    private void onEvaluateTagsError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    @Override
    public void onStart() {
        // SocketEvent 1 is posted only while the presenter's active flag is set, but the order
        // reloads on every start.
        if (active) {
            EventBus.getDefault().post(new SocketEvent(1));
        }
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 评价订单
     *
     * @param flag    评价
     * @param content 评论内容
     * @param tags    评价标签
     */
    public void submitFeedback(int flag, String content, String tags) {
        // On success the view gets back the same flag, content and tags that were sent; the
        // response object is ignored.
        compositeDisposable.add(repository.submitFeedback(orderId, flag, content,tags)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(o -> onFeedbackSubmitted(flag, content,tags, o), ExpressDetailListener::handleFeedbackError));
    }

    private void onFeedbackSubmitted(int flag, String content,String tags, Object o) {
        view.onEvaluateSubmitted(flag, content, tags);
    }

    private static void handleFeedbackError(Throwable t) {
        // Code 40001 shows the message followed by the words returned in getData. Other
        // RequestError codes show the message and are logged.
        if (t instanceof RequestError) {
            RequestError error = (RequestError) t;
            if (error.getErrCode() == 40001) {
                String errorMsg = error.getMessage() + ",敏感词：" + error.getData();
                AppHolder.getInstance().showToast(errorMsg);
            } else {
                AppHolder.getInstance().showToast(error.getMessage());
                Logger.error(t);
            }
        } else {
            Logger.error(t);
        }
    }

    private void loadWait() {
        // Always requests with CarType.EXPRESS, whatever carType holds.
        compositeDisposable.add(repository.getWait(CarType.EXPRESS, orderId)
                .map(WaitVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onTotalFareLoaded, this::onWaitError));
    }

    /**
     * This success path also starts the 15-second refresh poll, so an order in sub status 300 or
     * 400 keeps being refreshed once its fare arrives.
     */
    private void onTotalFareLoaded(WaitVo waitVo) {
        totalFare = waitVo.getTotalFare();
        startPolling();
    }

    private void onWaitError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    /**
     * 订单支付完成
     */
    private void confirmPaid() {
        // Reports payment completion for orderId; PayEvent code 1 triggers it.
        appSettings.confirmPay(orderId)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(Logger::error, Logger::error);

    }

    private void startPolling() {
        stopPolling();//保证删除已经创建的定时器
        // The first tick fires at once and then every 15 seconds. Each tick goes to
        // postOrderRefresh.
        pollSubscription = rx.Observable.interval(0L, 15L, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::postOrderRefresh, Logger::error);
        compositeDisposable.add(pollSubscription);
    }

    private void startWaitPolling(CarVO carVo) {
        // Runs on every 201 event during sub status 220. An existing waitSubscription is kept
        // unless isUnsubscribed() is true, and pollWaitInfo reads the carVo field that onSocketEvent has
        // already replaced.
        if (waitSubscription == null || waitSubscription.isUnsubscribed()) {
            this.carVo = carVo;
            // The first tick fires at once with value 0, so pollWaitInfo fetches the wait info
            // straight away.
            waitSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::pollWaitInfo, Logger::error);
            compositeDisposable.add(waitSubscription);
        }
    }

    private void loadOrder() {
        // The cached entry for orderId is cleared before each request. Callers are onStart, socket
        // 102 and dialog confirm.
        repository.removeCache(orderId);
        compositeDisposable.add(repository.getActiveOrder(carType, orderId)
                .map(OrderVo::from) //转化为vo,传递给view层使用
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::applyOrder, this::onActiveOrderError));
    }

    public void resetMap() {
        mapController.locate();
    }

    /**
     * 订单主线流程，表单显示，选择需要显示的视图
     *
     * @param order 订单
     */
    private void applyOrder(OrderVo order) {
        // subStatus is stored before anything else because socket events read it between order
        // loads.
        subStatus = order.getSubStatus();

        //标记司机id
        this.driverUuid = order.getDriver() != null && order.getDriver().getEntity() != null ? order.getDriver().getEntity().getUuid() : null;
        mapController.setDriverUuid(driverUuid);

        view.setOrderState(OrderStatus.fromCode(order.getMainStatus()));
        view.showOrderDetail(order);
        view.showDriverInfo(order.getDriver());
        //更新地图
        mapController.setOrderStatus(OrderStatus.fromCode(order.getMainStatus()));

        // Main status 2 with sub status 210 or 220 runs the refresh poll; with 300 or 400 it loads
        // the fare and stops the wait timer. Main statuses 3, 4 and 5 stop both timers, and any
        // other status leaves them running. Example: main 2, sub 220 starts the poll here, and the
        // wait timer starts on the next socket 201.
        switch (order.getMainStatus()) {
            case 2:
                if (order.getSubStatus() == 210 || order.getSubStatus() == 220) {
                    startPolling();
                } else if (order.getSubStatus() == 300 || order.getSubStatus() == 400) {
                    loadWait();//加载总费用
                    stopWaitPolling();
                }
                break;

            case 3:
            case 4:
            case 5:
                stopPolling();
                stopWaitPolling();
                break;
        }

        // Both points carry the order's coordinates and detail address, and are drawn as markers
        // or as a route below.
        RoutePoint origin = new RoutePoint(order.getOrigin(), order.getOriginDetailAddress(), RoutePoint.PointType.ORIGIN);
        RoutePoint dest = new RoutePoint(order.getDest(), order.getDestDetailAddress(), RoutePoint.PointType.DEST);

        // Status 5 and sub statuses 210 and 220 show only the two points; every other state draws
        // the route.
        if (order.getMainStatus() == 5 ||
                order.getSubStatus() == 210 ||
                order.getSubStatus() == 220) {
            mapController.showPoints(origin, dest);
        } else {
            mapController.showRoute(origin, dest);
        }
        // Main status 3 shows the pay info with the map controller's current coupon, which may be
        // null.
        if (order.getMainStatus() == 3) {
            order.getCouponUuid();
            if (mapController.getCoupon() != null) {
                mapController.getCoupon().getUuid();
            }
            view.showPayInfo(mapController.getCoupon());
        }
    }

    private void onActiveOrderError(Throwable e) {
        handleErrorRes(e, R.string.current_order_not_found_error, view);
    }

    private static void logAddressLatLng(AddressVO address) {
        Logger.info(address.getLatLng());
    }

    public void loadLocation() {
        // The located address is only logged; the view is not updated.
        compositeDisposable.add(locationManager.locate()
                .compose(SchedulerProvider.applySchedulers())
                .map(AddressVO::fromLocation)
                .subscribe(ExpressDetailListener::logAddressLatLng, Logger::error));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Code 102 reloads the order. Code 201 carries a driver LatLng in data and, in sub
        // statuses 300 and 400, a Double total in extra. Codes 103 and 104 open a confirm dialog
        // that reloads the order on confirm. Other codes are ignored.
        switch (event.code) {
            case 102:
                loadOrder();
                break;

            case 201:
                //司机位置更新
                this.carVo = new CarVO((LatLng) event.data, CarType.EXPRESS, driverUuid);
                if (subStatus == 210) {
                    mapController.showDriverCar(carVo);
                }
                if (subStatus == 220) {
                    startWaitPolling(carVo);
                }
                if (subStatus == 300 || subStatus == 400) {
                    Double total = (Double) event.extra;
                    // A null or zero total keeps the previous fare. Example: extra 0.0 after a
                    // total of 23.5 still draws 23.5.
                    if (total != null && total != 0) {
                        totalFare = total;
                    }
                    mapController.updateFare(carVo, totalFare);
                }
                break;

            case 103:
            case 104: {
                // view must be a Fragment here, or the cast throws ClassCastException. The event's
                // data and extra strings are passed to the dialog together with the confirm label.
                ConfirmDialog dialog = new ConfirmDialog(((Fragment) view).getContext(), (String) event.data, (String) event.extra, ((Fragment) view).getString(R.string.confirm));
                dialog.setConfirmListener(this::onDialogConfirm).show();
                break;
            }
            default:
                break;
        }
    }

    private void onDialogConfirm(BaseDialog dialog) {
        dialog.dismiss();
        loadOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Code 1 confirms payment and code 3 confirms cancellation, both for the current orderId;
        // other codes do nothing.
        switch (event.code) {
            case 1:
                confirmPaid();
                break;

            case 3:
                confirmCancelled();
                break;

            default:
        }
    }

    private void confirmCancelled() {
        appSettings.cancelPay(orderId)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(Logger::error, Logger::error);
    }

    public void callPolice() {
        // getLocation() is read for both longitude and latitude, so a location must already be
        // known when this runs.
        compositeDisposable.add(repository.fetchCityName(orderId, locationManager.getLocation().getLongitude(), locationManager.getLocation().getLatitude())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoadingForCall)
                .doAfterTerminate(this::hideLoadingAfterCall)
                .subscribe(this::onPoliceCalled, this::onCallPoliceError));
    }

    private void hideLoadingAfterCall() {
        view.hideLoadingView();
    }

    private void showLoadingForCall() {
        view.setLoading(false);
    }

    private void onPoliceCalled(String message) {
        view.showToastRes(R.string.call_police_success);
    }

    private void onCallPoliceError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    /**
     * Uses the orderId argument, not the field. The returned SandEntity starts the cashier
     * payment, and on error the exception's message is shown as a toast.
     */
    public void requestPay(String orderId, String couponUuid, String ipAddress) {
        compositeDisposable.add(repository.getSand(orderId, couponUuid, ipAddress)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onSandLoaded, this::onSandError));
    }

    private void onSandLoaded(SandEntity sandEntity) {
        view.startCashierPay(sandEntity);
    }

    private void onSandError(Throwable e) {
        view.showToastText(e.getMessage());
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void hideLoadingView() {
        view.hideLoadingView();
    }

    /**
     * Does nothing when no poll exists or it is already stopped.
     */
    private void stopPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }

    private void stopWaitPolling() {
        if (waitSubscription != null && !waitSubscription.isUnsubscribed()) {
            waitSubscription.unsubscribe();
        }
    }

    /**
     * Posts SocketEvent 302 with orderId and driverUuid; the tick value is not used.
     */
    private void postOrderRefresh(Long s) {
        if (driverUuid != null) {
            EventBus.getDefault().post(new SocketEvent(302, orderId, driverUuid));
        }
    }

    private void pollWaitInfo(Long s) {
        // refresh the wait info from the server on the first tick and once a minute
        if (s == 0 || waitTime % 60 == 0) {
            compositeDisposable.add(repository.getWaitInfo(orderId)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onWaitInfo, this::onWaitInfoError));
        }
        // The map shows the current count before it is incremented, so between server replies the
        // display counts up by one each second. Example: a reply of 125 is shown as 125, 126 and
        // so on, and the next fetch comes when the count reaches 180, 55 ticks later.
        mapController.updateWaiting(carVo, waitTime, waitFare);
        waitTime++;
    }

    /**
     * Both local values are replaced, so the next tick continues from the server's wait time and
     * fee.
     */
    private void onWaitInfo(WaitEntity waitEntity) {
        waitFare = WaitVo.from(waitEntity).getWaitFare();
        waitTime = WaitVo.from(waitEntity).getWaitTime();
    }

    private void onWaitInfoError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

}
