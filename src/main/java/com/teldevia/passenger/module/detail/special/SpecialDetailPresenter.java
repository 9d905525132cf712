/*
 * Drives the special-car order detail screen: it loads the active order, pushes status, order,
 * driver and map data to SpecialDetailView and MapController, and uses the order's main and sub
 * status to decide which timers run. A 15-second poll posts socket requests while a driver is
 * known. Socket events with code 201 feed the driver's position back to the map. A one-second wait
 * timer shows waiting time and fee, and resyncs with the server whenever its count reaches a
 * multiple of 60. setOrderUuid and setServiceType must be called before onStart, and
 * registerEventBus must run before socket or pay events can arrive.
 */
package com.teldevia.passenger.module.detail.special;

import androidx.fragment.app.Fragment;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.OrderStatus;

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

import dialog.BaseDialog;

import event.PayEvent;
import event.SocketEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import log.Logger;

import rx.Subscription;

import map.MapController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import passenger.order.OrderManager;

import passenger.PassengerRepository;

import settings.AppSettings;

import common.AppHolder;
import util.SchedulerProvider;

/**
 * 专车订单详情的 Presenter 类。
 * 负责处理专车订单详情页面的业务逻辑。
 */
public class SpecialDetailPresenter extends BasePresenter {

    /**
     * Receives every UI update. onSocketEvent casts it to Fragment for a context and strings, so
     * codes 103 and 104 need a Fragment implementation.
     */
    private SpecialDetailView view;

    /**
     * Supplies the last known position for callPolice and a fresh fix for loadPayInfo.
     */
    private final AmapLocationManager locationManager;

    // 地图管理
    private MapController mapHelper;
    // 订单api
    private CachingOrderRepository orderApi;
    /**
     * Used only for its ad code in loadAds.
     */
    private final OrderManager userStore;
    // Ad api
    private PassengerRepository adApi;
    // Pay
    private AppSettings payApi;

    // 订单查询的计时器
    private Subscription orderPollTimer;
    // 等待的显示的计时器
    private Subscription waitTimer;
    // 服务类型
    private CarType serviceType;
    // 订单 id
    private String orderUuid;
    // 司机 id
    private String driverUuid;
    // 司机当前的位置
    private CarVO driverLocation;
    // 订单子状态
    private int orderStatus;
    // 等待的秒数
    private int waitSeconds = 0;
    // 等待的费用
    private double waitFee = 0.0d;
    // 预估的费用
    private double estimatedFee = 0.0;

    /**
     * Only stores the collaborators; nothing is requested until onStart or one of the public load
     * methods runs.
     */
    public SpecialDetailPresenter(SpecialDetailView view, MapController mapHelper,
                                  CachingOrderRepository orderApi, OrderManager userStore,
                                  PassengerRepository adApi, AppSettings payApi,
                                  AmapLocationManager locationManager) {
        super();
        this.view = view;
        this.mapHelper = mapHelper;
        this.orderApi = orderApi;
        this.userStore = userStore;
        this.adApi = adApi;
        this.payApi = payApi;
        this.locationManager = locationManager;
    }

    // 刷新订单详情，拉取最新的订单状态、司机信息等
    private void refreshOrderDetail() {
        // Drops the repository's cached entry for orderUuid before asking again. orderUuid and
        // serviceType must already be set, since both go into the request.
        orderApi.removeCache(orderUuid);

        // The result is converted to OrderVo and handed to onOrderDetailLoaded; any failure is
        // shown as order-not-found through onOrderQueryError.
        compositeDisposable.add(orderApi.getActiveOrder(serviceType, orderUuid)
                .map(OrderVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onOrderDetailLoaded,
                        this::onOrderQueryError));
    }

    // 订单加载完成，展示订单信息
    private void onOrderDetailLoaded(OrderVo orderVO) {

        // Kept for onSocketEvent, which reads this sub status to decide what a driver-position
        // event does.
        this.orderStatus = orderVO.getSubStatus();

        // Reset on every load so that an order without a driver entity clears a uuid left from an
        // earlier load; sendPollEvent posts nothing while it is null.
        driverUuid = null;
        if (orderVO.getDriver() != null && orderVO.getDriver().getEntity() != null) {
            driverUuid = orderVO.getDriver().getEntity().getUuid();
        }
        mapHelper.setDriverUuid(driverUuid);

        view.showStatus(OrderStatus.fromCode(orderVO.getMainStatus()));
        // 展示订单信息
        view.showOrderInfo(orderVO);
        // 展示司机信息
        view.showDriverInfo(orderVO.getDriver());

        // 设置订单状态
        mapHelper.setOrderStatus(OrderStatus.fromCode(orderVO.getMainStatus()));

        // 根据订单主状态和子状态启动或停止计时器
        switch (orderVO.getMainStatus()) {
            // Main 2 with sub 210 or 220 (re)starts polling. Main 2 with sub 300 or 400 stops the
            // wait timer and fetches the fare estimate, whose success then restarts polling. Main
            // 3, 4 and 5 stop both timers. Any other combination leaves running timers as they
            // are.
            case 2:
                switch (orderVO.getSubStatus()) {
                    case 210:
                    case 220: {
                        startOrderPolling();
                        break;
                    }
                    case 300:
                    case 400: {
                        queryCurrentOrder();
                        stopWaitTimer();
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 3:
            case 4:
            case 5:
                stopOrderPolling();
                // 停止等待
                stopWaitTimer();
                break;
        }

        RoutePoint origin = new RoutePoint(orderVO.getOrigin(), orderVO.getOriginDetailAddress(),
                RoutePoint.PointType.ORIGIN);
        RoutePoint destination = new RoutePoint(orderVO.getDest(), orderVO.getDestDetailAddress(),
                RoutePoint.PointType.DEST);

        // Main 5 or sub 210/220 show only the two points. All other states draw the route.
        if (orderVO.getMainStatus().intValue() == 5 ||
                orderVO.getSubStatus().intValue() == 210 ||
                orderVO.getSubStatus().intValue() == 220) {
            mapHelper.showPoints(origin, destination);
        } else {
            mapHelper.showRoute(origin, destination);
        }

        // 主状态为 3 时单独处理
        if (orderVO.getMainStatus().intValue() == 3) {
            String couponUuid = orderVO.getCouponUuid();
            // getCoupon() may be null, and showCoupon still receives it in that case.
            if (mapHelper.getCoupon() != null) {
                mapHelper.getCoupon().getUuid();
            }
            view.showCoupon(mapHelper.getCoupon());
        }
    }

    // 清除地图上的路线
    public void clearRoute() {
        mapHelper.clear();
    }

    // 加载广告信息
    public void loadAds() {
        // Flattens the returned list, maps each item to AdFixedVO and collects the items back into
        // one list for the view. Errors are only logged and leave the view unchanged.
        compositeDisposable.add(adApi.getAds(userStore.getAdCode(), null, 4)
                .flatMapIterable(list -> list)
                .map(AdFixedVO::createFrom)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::showFixedAds, Logger::error));
    }

    // 显示广告信息
    private void showFixedAds(List<AdFixedVO> xs) {
        view.showAds(xs);
    }

    // 加载服务列表信息
    public void loadServiceList() {
        // The loading view is shown on subscribe, and doAfterTerminate hides it after either
        // success or error.
        compositeDisposable.add(adApi.getEvaluateTags()
                .flatMapIterable(list -> list)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showProgress)
                .doAfterTerminate(this::onRequestFinished)
                .subscribe(this::onEvaluateTagsLoaded, this::onFetchError));
    }

    // 显示进度条
    private void showProgress() {
        view.setLoading(false);
    }

    // 请求完成之后，隐藏加载中界面
    private void onRequestFinished() {
        view.hideLoadingView();
    }

    // 显示服务列表
    private void onEvaluateTagsLoaded(List<EvaluateTagVo> xs) {
        view.showEvaluateTags(xs);
    }

    // 显示获取列表错误信息
    private void onFetchError(Throwable t) {
        handleErrorRes(t, R.string.network_error, view);
    }

    // 处于活动状态时发送 Socket 事件，并加载订单详情
    @Override
    public void onStart() {
        // The SocketEvent(1) is posted only while active, but the order detail is refreshed on
        // every start.
        if (active) {
            EventBus.getDefault().post(new SocketEvent(1));
        }
        refreshOrderDetail();
    }

    // 在 onDestroy 生命周期内调用
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 提交反馈
    public void submitFeedback(int score, String message, String tags) {
        // On success the view gets back the score, message and tags that were sent, not the
        // server's result string. Errors go to handleSubmitError, which only toasts or logs.
        compositeDisposable.add(orderApi.submitFeedback(orderUuid, score, message, tags)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(result -> onFeedbackSubmitted(score, message, tags, result),
                        SpecialDetailPresenter::handleSubmitError));
    }

    // 提交成功之后，通知界面
    private void onFeedbackSubmitted(int score, String message, String tags, String result) {
        view.onEvaluateSubmitted(score, message, tags);
    }

    // 处理提交反馈之后的错误信息，敏感词的错误附上敏感词
    private static void handleSubmitError(Throwable throwable) {
        // RequestError code 40001 is reported with its data appended. Other RequestError codes
        // show their message and are logged, and every other throwable is logged.
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            if (error.getErrCode() == 40001) {
                AppHolder.getInstance().showToast(error.getMessage() + ",敏感词：" + error.getData());
            } else {
                AppHolder.getInstance().showToast(error.getMessage());
                Logger.error(throwable);
            }
        } else {
            Logger.error(throwable);
        }
    }

    // 注册 EventBus 的订阅者
    public void registerEventBus() {
        // Needed before onSocketEvent and onPayEvent receive anything. EventBus throws if the same
        // instance is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    // 反注册 EventBus 的订阅者
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    // 显示订单信息
    public void openOrderInfo() {
        view.openNeedHelp(orderUuid);
    }

    // 清除地图的状态
    public void clearMapState() {
        mapHelper.locate();
    }

    // 报警
    public void callPolice() {
        // Longitude and latitude are read from the last known location when this method is called,
        // before the subscription starts. The loading view wraps the request just as in
        // loadServiceList.
        compositeDisposable.add(orderApi.fetchCityName(orderUuid,
                locationManager.getLocation().getLongitude(),
                locationManager.getLocation().getLatitude())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLocatingProgress)
                .doAfterTerminate(this::onLocatingFinished)
                .subscribe(this::onCallPoliceSuccess,
                        this::onCallPoliceError));
    }

    // 显示进度条
    private void showLocatingProgress() {
        view.setLoading(false);
    }

    // 请求完成之后，隐藏加载中界面
    private void onLocatingFinished() {
        view.hideLoadingView();
    }

    // 报警成功
    private void onCallPoliceSuccess(String s) {
        view.showToastRes(R.string.call_police_success);
    }

    // 报警失败
    private void onCallPoliceError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    // 获取沙盘数据
    public void createOrder(String originCityCode, String destinationCityCode, String origin2) {
        // The fetched SandEntity is passed straight to view.startCashierPay. On failure the
        // throwable's raw message is shown as toast text.
        compositeDisposable.add(orderApi.getSand(originCityCode, destinationCityCode, origin2)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onOrderCreated, this::onOrderCreateError));
    }

    // 显示沙盘数据
    private void onOrderCreated(SandEntity entity) {
        view.startCashierPay(entity);
    }

    // 显示错误信息
    private void onOrderCreateError(Throwable throwable) {
        view.showToastText(throwable.getMessage());
    }

    // 设置订单 id
    public void setOrderUuid(String orderUuid) {
        // Must be set before onStart; every request and every poll event uses it.
        this.orderUuid = orderUuid;
    }

    // 设置订单服务类型
    public void setServiceType(CarType type) {
        // Only refreshOrderDetail reads this; queryCurrentOrder and the CarVO built for code 201
        // use CarType.SPECIAL directly.
        this.serviceType = type;
    }

    // 获取当前位置并打印
    public void loadPayInfo() {
        // Requests a fresh location fix, maps it to AddressVO and only logs its LatLng. Nothing
        // reaches the view.
        compositeDisposable.add(locationManager.locate()
                .compose(SchedulerProvider.applySchedulers())
                .map(AddressVO::fromLocation)
                .subscribe(SpecialDetailPresenter::logPayResult,
                        Logger::error));
    }

    // 打印位置
    private static void logPayResult(AddressVO addressVO) {
        Logger.info(addressVO.getLatLng());
    }

    // 支付取消
    private void cancelPayment() {
        // Both the result and any error go only to Logger.error; the view is not told.
        payApi.cancelPay(orderUuid)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(Logger::error, Logger::error);
    }

    // 支付确认
    private void confirmPayment() {
        payApi.confirmPay(orderUuid)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(Logger::error, Logger::error);
    }

    // 开始轮询
    private void startOrderPolling() {
        // Stopping first keeps one poll timer alive even when calls repeat, for example on every
        // refresh while the sub status stays 210.
        stopOrderPolling();

        // The interval emits right away and then every 15 seconds, so ticks come at 0 s, 15 s, 30
        // s and so on.
        orderPollTimer = rx.Observable.interval(0, 15, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::sendPollEvent, Logger::error);

        // Also held by compositeDisposable alongside the other requests, while orderPollTimer
        // keeps a separate handle so stopOrderPolling can end just this timer.
        compositeDisposable.add(orderPollTimer);
    }

    // 每 15 秒发送一个 EventBus 的 Socket 事件
    private void sendPollEvent(Long a) {
        // Ticks before a driver uuid is known are dropped, not queued.
        if (driverUuid != null) {
            EventBus.getDefault().post(new SocketEvent(302, orderUuid, driverUuid));
        }
    }

    // 开始等待计时器，等待的时候，需要显示计时器的时间和等待的价格
    private void startWaitTimer(CarVO driverLocation) {
        // Returns early while a wait timer exists and its isUnsubscribed() check is false. The tick reads the
        // driverLocation field, which onSocketEvent has already set before calling.
        if (waitTimer != null && !waitTimer.isUnsubscribed()) {
            return;
        }

        // Stored before the timer starts because the first tick fires immediately and reads this
        // field.
        this.driverLocation = driverLocation;
        waitTimer = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onWaitTimerTick, Logger::error);

        compositeDisposable.add(waitTimer);
    }

    // 等待计时器每秒调用一次
    private void onWaitTimerTick(Long a) {
        // a == 0 表示第一次，或者每隔 60 秒
        if (a == 0 || waitSeconds % 60 == 0) {
            // 获取等待的信息
            compositeDisposable.add(orderApi.getWaitInfo(orderUuid)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onWaitInfoLoaded, this::onWaitInfoError));
        }

        // 更新等待信息
        mapHelper.updateWaiting(driverLocation, waitSeconds, waitFee);
        // Incremented after the map update, so each tick shows the count as it was before the
        // tick. On a fresh timer, tick 0 fetches and shows 0, and the tick that sees waitSeconds
        // 60 fetches again. If the server then answers 125, later ticks show 125, 126 and so on,
        // and the next fetch happens at 180, 55 ticks later. The cadence follows waitSeconds, not
        // the tick index.
        waitSeconds += 1;
    }

    // 当等待信息拉取失败，显示错误信息
    private void onWaitInfoError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    // 当等待的信息被拉取成功之后，更新显示
    private void onWaitInfoLoaded(WaitEntity info) {
        // Both values are replaced by the server's figures. Because the fetch is asynchronous, the
        // next map update and the 60-second check use the new values.
        waitFee = WaitVo.from(info).getWaitFare();
        waitSeconds = WaitVo.from(info).getWaitTime();
    }

    // 停止轮询
    private void stopOrderPolling() {
        // unsubscribe leaves the field non-null. The isUnsubscribed check lets repeated stops do
        // nothing and lets startOrderPolling or startWaitTimer replace the handle afterwards.
        if (orderPollTimer != null && !orderPollTimer.isUnsubscribed()) {
            orderPollTimer.unsubscribe();
        }
    }

    // 停止等待计时器
    private void stopWaitTimer() {
        // After this, startWaitTimer's guard sees isUnsubscribed as true and starts a new timer.
        // waitSeconds and waitFee are not reset here.
        if (waitTimer != null && !waitTimer.isUnsubscribed()) {
            waitTimer.unsubscribe();
        }
    }

    // 查询预估的费用
    private void queryCurrentOrder() {
        // The total fare becomes estimatedFee, which code-201 events use until an event carries
        // its own nonzero fee.
        compositeDisposable.add(orderApi.getWait(CarType.SPECIAL, orderUuid)
                .map(WaitVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onEstimateLoaded, this::onQueryError));
    }

    // 处理查询失败
    private void onQueryError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    // 预估费用加载完成之后，开始轮询
    private void onEstimateLoaded(WaitVo info) {
        this.estimatedFee = info.getTotalFare();
        // Polling resumes only after the estimate succeeds. On failure onQueryError just reports
        // the error and polling stays off.
        startOrderPolling();
    }

    // 订单查询失败，显示订单未找到的错误
    private void onOrderQueryError(Throwable throwable) {
        handleErrorRes(throwable, R.string.current_order_not_found_error, view);
    }

    // 接收专车 EventBus 的订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Code 102 reloads the order. Codes 103 and 104 show a confirm dialog built from the
        // event's data and extra strings. Code 201 carries the driver's LatLng in data. Other
        // codes are ignored.
        switch (event.code) {
            case 102: {
                // 重新刷新订单数据
                refreshOrderDetail();
                break;
            }
            case 103:
            case 104: {
                // data and extra are cast to String, and view is cast to Fragment for the context
                // and the confirm label. Confirming dismisses the dialog and reloads the order.
                new ConfirmDialog(((Fragment) view).getContext(),
                        (String) event.data,
                        (String) event.extra,
                        ((Fragment) view).getString(R.string.confirm))
                        .setConfirmListener(this::onCancelConfirmed)
                        .show();
                break;
            }
            case 201: {
                // Built on every 201 event, whatever the status, so the wait timer's tick always
                // reads the latest position.
                driverLocation = new CarVO((LatLng) event.data, CarType.SPECIAL, driverUuid);

                // Which map update runs depends on the sub status from the last order load: 210
                // moves the car, 220 starts the wait timer (a no-op while one is running), and 300
                // or 400 updates the fare.
                if (orderStatus == 210) {
                    mapHelper.showDriverCar(driverLocation);
                }

                if (orderStatus == 220) {
                    startWaitTimer(driverLocation);
                }

                if (orderStatus == 300 || orderStatus == 400) {
                    Double fee = (Double) event.extra;
                    // A null or zero fee keeps the previous value. For example, if the estimate
                    // set 32.5 and an event arrives with extra 0.0, the map still shows 32.5,
                    // while an event with 35.0 replaces it.
                    if (fee != null && fee != 0) {
                        estimatedFee = fee;
                    }

                    mapHelper.updateFare(driverLocation, estimatedFee);
                }
                break;
            }
            default:
                break;
        }
    }

    // 接收到支付 EventBus 的订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Code 1 confirms payment, code 3 cancels it, and every other code is ignored.
        switch (event.code) {
            case 1: {
                confirmPayment();
                break;
            }
            case 3: {
                cancelPayment();
                break;
            }
            default:
                break;
        }
    }

    // 点击确定之后，需要刷新订单数据
    private void onCancelConfirmed(BaseDialog dialog) {
        // The dialog is dismissed before the reload so it does not stay over the refreshed screen.
        dialog.dismiss();
        refreshOrderDetail();
    }
}
