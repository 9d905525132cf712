/*
 * Drives the rider booking flow through three states kept in the shared OrderManager: HOME (origin
 * from saved address, location or map moves), CONFIRM (route, cost estimate, submit) and WAITING
 * (countdown for a driver). onStart reads that state, redraws the view and starts the matching
 * work, choosing between fresh loading and restoring saved addresses based on the inherited active
 * flag. Results arrive through Rx subscriptions mostly gathered in compositeDisposable, and
 * through EventBus. The presenter posts BusEvent codes for location, bottom layout size and nearby
 * cars, and it listens for map, socket and UI events between onStart and onDestroy. Route planning
 * fills planTrip and planTime for the estimate, whose result supplies the paid and
 * carModelsLevelUuid values that submitOrder sends.
 */
package com.teldevia.passenger.module.home.rider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.BusinessEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.CostVO;

import account.AccountManager;

import address.AddressRepository;

import app.inject.BasePresenter;

import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;

import app.location.AmapLocationManager;

import log.Logger;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

import request.OrderRequest;

import app.ride.CarType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import status.OrderStatusUtil;

import passenger.PassengerRepository;

import cache.CacheStore;
import util.SchedulerProvider;

public class RiderHomePresenter extends BasePresenter {

    /**
     * Injected after construction by the members injector. It is read only in onStart, for the
     * cached open-city list.
     */
    CacheStore orderStore;
    private RiderView view;
    private AmapLocationManager locationManager;
    private AddressRepository addressRepository;
    private CachingOrderRepository orderRepository;
    private PassengerRepository couponRepository;
    /**
     * The running waiting countdown. startCountdown replaces it, and a successful order query
     * cancels it.
     */
    private rx.Subscription countdownDisposable;
    /**
     * Route distance in kilometres to one decimal, filled by onRoutePlanned and sent with both the
     * estimate and the order. resetState sets it back to 0.
     */
    private double planTrip;
    /**
     * Route duration in whole minutes, sent with the estimate. resetState sets it back to 0.
     */
    private int planTime;
    private OrderManager orderStoreHolder;
    /**
     * Open-city resources for the rider car type. The list stays empty until onStart finds a
     * matching entry, and while it is empty isInOpenCity rejects every address.
     */
    private List<ResourcesEntity> resources = new ArrayList<>();
    private rx.Subscription nearbyDisposable;
    /**
     * Actual amount to pay from the last successful estimate. A failed estimate clears
     * carModelsLevelUuid but leaves this value as it was.
     */
    private double paid;
    private String carModelsLevelUuid;
    CostVO cost;

    public RiderHomePresenter(RiderView riderView, AmapLocationManager locationManager,
                              AddressRepository addressRepository,
                              AccountManager accountRepository,
                              CachingOrderRepository orderRepository,
                              PassengerRepository couponRepository,
                              OrderManager orderStoreHolder) {
        this.view = riderView;
        this.locationManager = locationManager;
        this.addressRepository = addressRepository;
        this.orderRepository = orderRepository;
        this.couponRepository = couponRepository;
        this.orderStoreHolder = orderStoreHolder;
    }

    /**
     * 再次确认预约下单发起请求时
     */
    private void showLoadingOnConfirm(){
        view.setLoading(true);
    }

    /**
     * 再次确认预约下单请求结束时
     */
    private void hideLoadingOnConfirm(){
        view.hideLoadingView();
    }

    /**
     * 再次确认预约下单请求成功
     */
    private void handleOrderSubmitted(OrderEntity orderEntity) {
        // Same branching as handlePollResult. A pending order goes on to requestOrder; any other
        // order has its id stored, and the store returns home.
        if(OrderStatusUtil.isPending(orderEntity.getSubStatus())) {
            orderStoreHolder.requestOrder(orderEntity.getUuid());
        } else {
            orderStoreHolder.setOrderId(orderEntity.getUuid());
            orderStoreHolder.returnHome();
        }
    }

    /**
     * 再次确认预约下单请求失败
     */
    private void handleSubmitError(Throwable thr) {
        handleErrorRes(thr, R.string.network_error, view);
    }

    /**
     * 再次确认预约
     */
    public void submitOrder(){
        // The reservation time is sent only when booking mode is on, otherwise 0. The cost fields
        // come from the latest estimate, so before any estimate succeeds, carModelsLevelUuid is
        // null and paid is 0.
        OrderRequest orderRequest = OrderRequest.create(orderStoreHolder.getOrigin().toEntity(),
                orderStoreHolder.getDestination().toEntity(), orderStoreHolder.isExtraSelected(),
                orderStoreHolder.isExtraSelected() ?orderStoreHolder.getReservationTime() : 0,
                orderStoreHolder.getRemark(),
                carModelsLevelUuid, planTrip, paid);
        // Loading shows on subscribe and hides after either success or error.
        orderRepository.createRiderOrder(orderRequest).compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoadingOnConfirm).doAfterTerminate(this:: hideLoadingOnConfirm)
                .subscribe(this::handleOrderSubmitted, this::handleSubmitError);
    }

    /**
     * 当before页面显示之后的操作
     */
    public void onResumeConfirm(){
        // The booking flag and view always change. A new estimate with the stored reservation time
        // is requested only in CONFIRM.
        orderStoreHolder.setExtraSelected(true);
        view.setBookingMode(true);
        view.showBookingTime(orderStoreHolder.getReservationTime());

        // 更新预估
        if (orderStoreHolder.getState() == HomeState.CONFIRM) {
            requestEstimate(orderStoreHolder.getReservationTime());
        }
    }

    /**
     * before页面隐藏时做的操作
     */
    public void onPauseConfirm(){
        // In CONFIRM this estimates again with departTime 0, the same value submitOrder sends when
        // booking is off.
        orderStoreHolder.setExtraSelected(false);
        view.setBookingMode(false);

        // 恢复默认预估
        if (orderStoreHolder.getState() == HomeState.CONFIRM) {
            requestEstimate(0);
        }
    }



    /**
     * 开始定位
     */
    public void startLocating() {
        // throttleFirst keeps at most one fix per second. Each fix is broadcast as BusEvent 106
        // for other subscribers rather than handled here.
        compositeDisposable.add(locationManager.locate()
                .compose(SchedulerProvider.applySchedulers()).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(RiderHomePresenter::publishLocationUpdate, this::handleLocationError));
    }

    private static void publishLocationUpdate(AMapLocation aLocation) {
        EventBus.getDefault().post(new BusEvent(106, aLocation));
    }

    private void handleLocationError(Throwable thr) {
        handleErrorRes(thr, R.string.locate_error, view);
    }



    /**
     * 按当前页面状态发送底部布局参数
     */
    public void showOrderInfo(){
        // Posts BusEvent 102 with two numbers for the bottom layout. CONFIRM with booking on gives
        // 48 and 218 + 45 = 263, WAITING gives 135 and 50, and any other state gives 48 and 218.
        if (orderStoreHolder.getState() == HomeState.CONFIRM) {
            int height = 218;

            if (orderStoreHolder.isExtraSelected()) {
                height += 45;
            }

            EventBus.getDefault().post(new BusEvent(102, 48, height));
        } else if (orderStoreHolder.getState() == HomeState.WAITING) {
            EventBus.getDefault().post(new BusEvent(102, 135, 50));
        } else {
            EventBus.getDefault().post(new BusEvent(102, 48, 218));
        }
    }


    /**
     * 刷新预约订单状态
     */
    public void pollOrderStatus() {
        // The cached copy is dropped first so that getOrder reads the order again.
        orderRepository.removeCache(orderStoreHolder.getOrderId());
        compositeDisposable.add(orderRepository.getOrder(CarType.RIDER, orderStoreHolder.getOrderId())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showPollLoading).doAfterTerminate(this::hidePollLoading)
                .subscribe(this::handlePollResult, this::handlePollError));
    }

    /**
     * 显示查询预约订单转圈
     */
    private void showPollLoading() {
        view.setLoading(true);
    }

    /**
     * 隐藏查询预约订单转圈
     */
    private void hidePollLoading() {
        view.hideLoadingView();
    }


    /**
     * 查询预约订单成功结果处理
     * @param orderEntity 订单实体
     */
    private void handlePollResult(OrderEntity orderEntity) {
        if(OrderStatusUtil.isPending(orderEntity.getSubStatus())) {
            orderStoreHolder.requestOrder(orderEntity.getUuid());
        } else {
            orderStoreHolder.setOrderId(orderEntity.getUuid());
            orderStoreHolder.returnHome();
        }
    }

    /**
     * 订单查询失败处理
     */
    private void handlePollError(Throwable thr) {
        handleErrorRes(thr, R.string.network_error, view);
    }

    /**
     * 取消当前订单，成功后停止计时并回到首页
     */
    public void queryOrderStatus() {
        // Calls fetchSetting with the current order id and a null second argument. On success the
        // countdown stops and the store resets to home, whatever value was emitted.
        compositeDisposable.add(orderRepository.fetchSetting(orderStoreHolder.getOrderId(), null)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showQueryLoading).doAfterTerminate(this::hideQueryLoading)
                .subscribe(this::onPlaceSearched, this::handleQueryError));
    }

    /**
     * 显示请求转圈
     */
    private void showQueryLoading() {
        view.setLoading(true);
    }

    /**
     * 隐藏请求转圈
     */
    private void hideQueryLoading() {
        view.hideLoadingView();
    }

    /**
     * 请求成功后停止计时并重置
     */
    private void onPlaceSearched(String orderId) {
        // Null before any countdown has started. Only a live subscription is unsubscribed.
        if (countdownDisposable != null && !countdownDisposable.isUnsubscribed()) {
            countdownDisposable.unsubscribe();
        }
        orderStoreHolder.resetToHome();
    }

    /**
     * 请求失败处理
     */
    private void handleQueryError(Throwable thr) {
        handleErrorRes(thr, R.string.network_error, view);
    }

    /**
     * 启动计时器，等待司机应答
     */
    private void startCountdown() {
        // A start time of 0 means no order start was recorded, so no countdown or retry prompt
        // appears.
        if (orderStoreHolder.getStartTime() == 0) {
            return;
        }

        // Whole seconds elapsed since the order started. For example, a start 125500 ms ago gives
        // 125.
        int currentWaitingTime = (int) ((System.currentTimeMillis() - orderStoreHolder.getStartTime()) / 1000);

        // Within 10 seconds of the 300-second limit, the retry prompt shows at once instead of
        // counting. For example, 290 elapsed triggers it and 289 does not.
        if (currentWaitingTime + 10 >= 300) {
            view.showRetry();
        } else {
            if (countdownDisposable != null && !countdownDisposable.isUnsubscribed()) {
                countdownDisposable.unsubscribe();
            }
            // Emits 0, 1, 2 and so on, starting now. With 125 elapsed, take(175) shows 125 through
            // 299, and completion then calls onCountdownTimeout.
            countdownDisposable = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(SchedulerProvider.applySchedulers())
                    .take(300 - currentWaitingTime)
                    .subscribe(tick -> onCountdownTick(currentWaitingTime, tick),
                            this::handleCountdownError,
                            this::onCountdownTimeout);
            // Kept both in the field and in compositeDisposable; the field lets a later call
            // cancel just this timer.
            compositeDisposable.add(countdownDisposable);
        }
    }

    /**
     * 计时器到时回调
     */
    private void onCountdownTimeout() {
        view.showRetry();
    }

    /**
     * 倒计时回调每秒触发
     * @param origin 定时器初始秒
     * @param tick  计时器
     */
    private void onCountdownTick(int origin, Long tick) {
        // The shown value is the elapsed time at start plus the ticks since, so it carries on from
        // the real wait time.
        view.showWaitingTime((int) tick.longValue() + origin);
    }

    /**
     * 倒计时错误处理
     * @param throwable 错误回调
     */
    private void handleCountdownError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * 每15秒请求周边汽车信息
     * @param lat 经度
     * @param lont 纬度
     */
    public void startNearbyPolling(double lat , double lont) {
        // Cancels any earlier poll so that only one runs. Calling again restarts the 15-second
        // cycle immediately.
        if (nearbyDisposable != null && !nearbyDisposable.isUnsubscribed()) {
            nearbyDisposable.unsubscribe();
        }

        // Fetches immediately and then every 15 seconds, and each list is posted as BusEvent 114.
        // An error is logged and ends the polling.
        nearbyDisposable = rx.Observable.interval(0, 15, TimeUnit.SECONDS)
                .flatMap(tick -> fetchNearbyCars(lat , lont, tick))
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(RiderHomePresenter::postNearbyCars, Logger::log);
        compositeDisposable.add(nearbyDisposable);
    }

    /**
     * 发送周边车辆列表
     * @param vehicles 汽车信息列表
     */
    private static void postNearbyCars(List<CarVO> vehicles) {
        EventBus.getDefault().post(new BusEvent(114, vehicles));
    }

    /**
     * Identity conversion that lets flatMapIterable flatten each list into its elements.
     */
    private static <T> Iterable<T> asIterable(List<T> list) {
        return list;
    }

    /**
     * 请求范围内汽车
     * @param lat 经度
     * @param lont 纬度
     * @param tick 定时器
     * @return 汽车展示列表
     */
    private rx.Observable<List<CarVO>> fetchNearbyCars(double lat, double lont, Long tick) {
        // Flattens the repository's list, converts each entity to a CarVO and gathers them back
        // into one list per request.
        return addressRepository.getNearbyCars(CarType.RIDER,lat,lont)
                .compose(SchedulerProvider.applySchedulers())
                .flatMapIterable(RiderHomePresenter::asIterable)
                .map(CarVO::fromEntity)
                .toList();
    }

    /**
     * 规划起点到终点的驾车路线
     */
    public void planRoute() {
        AddressVO origin = orderStoreHolder.getOrigin();
        AddressVO destination = orderStoreHolder.getDestination();
        // Captured now, so the estimate that follows routing uses the reservation time chosen at
        // call time, or 0 when booking is off.
        long expectedTime = orderStoreHolder.isExtraSelected() ? orderStoreHolder.getReservationTime() : 0;
        // Needs both origin and destination in the order store. If either is null, this throws
        // before any request is made.
        LatLonPoint from = new LatLonPoint(origin.getLat(), origin.getLng());
        LatLonPoint to = new LatLonPoint(destination.getLat(), destination.getLng());
        compositeDisposable.add(locationManager.searchDriveRoute(from, to)
                .map(RiderHomePresenter::extractPath)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showPlanLoading).doAfterTerminate(this::hidePlanLoading)
                .subscribe(drivePath -> onRoutePlanned(expectedTime, drivePath), this::handlePlanError));
    }

    /**
     * 显示规划路线转圈
     */
    private void showPlanLoading() {
        view.setLoading(true);
    }

    /**
     * 隐藏规划路线转圈
     */
    private void hidePlanLoading() {
        view.hideLoadingView();
    }

    /**
     * 路线规划完成，记录里程和时长并更新预估
     * @param expectedTime 期望预约时间
     * @param drivePath 驾车路径
     */
    private void onRoutePlanned(long expectedTime, DrivePath drivePath) {
        // Converts metres to kilometres at one decimal. For example, 12345 m becomes 12.345, is
        // formatted as "12.3" and is parsed to 12.3. Locale.CHINA keeps a dot as the decimal
        // separator, which parseDouble accepts.
        planTrip = Double.parseDouble(String.format(Locale.CHINA, "%.01f",
                (float) drivePath.getDistance() / 1000));
		// Converts seconds to minutes with truncation, so 1250 s gives 20.
		planTime = (int) drivePath.getDuration() / 60;
        requestEstimate(expectedTime);
    }

    /**
     * 规划路线失败回调
     * @param throwable 错误
     */
    private void handlePlanError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * 抽取驾车推荐路径拿到默认的第一条
     * @param driveRouteResult 驾车路径结果
     * @return 驾车路径
     */
    private static DrivePath extractPath(DriveRouteResult driveRouteResult) {
        // Uses the first suggested path. An empty path list throws inside map and reaches
        // handlePlanError.
        return driveRouteResult.getPaths().get(0);
    }

    /**
     * 设置期望预约时间
     * @param departure 期望时间
     */
    public void setDepartTime(long departure) {
        // The stored time is what onResumeConfirm and submitOrder read later. A new estimate is
        // requested only in CONFIRM.
        orderStoreHolder.setReservationTime(departure);
        view.showBookingTime(departure);

        if (orderStoreHolder.getState() == HomeState.CONFIRM) {
            requestEstimate(departure);
        }
    }
    /**
     * 保存备注
     * @param remark 备注内容
     */
    public void setRemark(String remark) {
        orderStoreHolder.setRemark(remark);
    }

    /**
     * 预约页面开始执行
     */
    @Override
    public void onStart() {
        // Pairs with the unregister call in onDestroy. Each onStart must be followed by onDestroy
        // before the next one, because EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        orderStoreHolder.setCarCategory(CarType.RIDER);
        view.showState(orderStoreHolder.getState());
        view.setBookingMode(orderStoreHolder.isExtraSelected());

        if (orderStoreHolder.isExtraSelected()) {
            view.showBookingTime(orderStoreHolder.getReservationTime());
        }

        orderStoreHolder.postBusy(orderStoreHolder.getState() == HomeState.HOME);

        // 更新开放城市
        if (active) {
            // Takes the resources of the first business entry whose type equals the rider code. If
            // the list is missing or nothing matches, the previous resources stay.
            List<BusinessEntity> businessEntities = orderStore.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
            if (businessEntities != null) {
                for (BusinessEntity entity : businessEntities) {
                    int category = CarType.toCode(CarType.RIDER);
                    if (category == entity.getType()) {
                        resources = entity.getResources();
                        break;
                    }
                }
            }
        }

        if (active && orderStoreHolder.getState() == HomeState.HOME) {
            // concat tries the saved address first and falls back to locating. takeFirst keeps the
            // first non-null address, so a stored address means locating never starts.
            compositeDisposable.add(rx.Observable.concat(addressRepository.getCurrentAddress()
                            .map(AddressVO::fromEntity)
                            .subscribeOn(rx.schedulers.Schedulers.io()),
                    locationManager.locate()
                            .doOnNext(RiderHomePresenter::publishLocation)
                            .map(AddressVO::fromLocation)
                            .subscribeOn(rx.schedulers.Schedulers.io()))
                    .takeFirst(RiderHomePresenter::isLocationPresent)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onLocationLoaded, this::handleInitLocateError));
        }

        // When not active, the saved origin and destination are restored. The destination result
        // moves the store to CONFIRM and plans the route.
        if (!active && orderStoreHolder.getState() == HomeState.HOME) {
            compositeDisposable.add(addressRepository.getCurrentAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::restoreLocation, this::handleRestoreError));
            compositeDisposable.add(addressRepository.getDestinationAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onLocationPicked, this::handleLocationPickError));
        }

        // An active CONFIRM state enters confirm, plans the route and starts polling nearby cars
        // around the origin.
        if (active && orderStoreHolder.getState() == HomeState.CONFIRM) {
            orderStoreHolder.startConfirm();
            planRoute();
            // 开始请求周边司机
            startNearbyPolling(orderStoreHolder.getOrigin().getLng(), orderStoreHolder.getOrigin().getLat());
        }

        if (!active && orderStoreHolder.getState() == HomeState.CONFIRM) {
            // An empty word stream becomes an error with the message "no word", and
            // handleNoWordError turns that into clearing the note.
            compositeDisposable.add(couponRepository.getWord()
                    .compose(SchedulerProvider.applySchedulers())
                    .switchIfEmpty(rx.Observable.error(new Throwable("no word")))
                    .subscribe(this::showWords, this::handleNoWordError));
        }

        // WAITING resumes the countdown from the stored start time and reads the order again. If
        // the order is no longer pending, the store returns home.
        if (orderStoreHolder.getState() == HomeState.WAITING) {
            startCountdown();
            orderRepository.removeCache(orderStoreHolder.getOrderId());
            compositeDisposable.add(orderRepository.getActiveOrder(CarType.RIDER, orderStoreHolder.getOrderId())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::handleOrderNotSubmitted, Logger::log));
        }
    }

    private static void publishLocation(AMapLocation aLocation) {
        EventBus.getDefault().post(new BusEvent(106, aLocation));
    }

    private static Boolean isLocationPresent(AddressVO addressVO) {
        return addressVO != null;
    }

    /**
     * 显示已保存的备注
     * @param words 备注内容
     */
    private void showWords(String words) {
        view.setWords(words);
    }

    /**
     * 没有备注时清空显示
     * @param throwable 失败回调
     */
    private void handleNoWordError(Throwable throwable) {
        // Only the "no word" error from onStart clears the note; any other error is ignored.
        if ("no word".equals(throwable.getMessage())) {
            view.setWords(null);
        }
    }

    /**
     * 根据订单子状态决定是否回到首页
     * @param orderEntity 订单实体
     */
    private void handleOrderNotSubmitted(OrderEntity orderEntity) {
        if(!OrderStatusUtil.isPending(orderEntity.getSubStatus())) {
            orderStoreHolder.returnHome();
        }
    }

    /**
     * 清空规划数据与备注
     */
    private void resetState() {
        planTime = 0;
        planTrip = 0;
        // view.setWords also writes the note back through setRemark, so the stored note is
        // cleared too.
        view.setWords(null);
        couponRepository.setWord(null);
        view.hideLoadingView();
    }

    /**
     * 退出预约页面时注销事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按规划的公里数与时间请求费用预估
     * @param departTime 预约时间
     */
    public void requestEstimate(long departTime) {
        // Sends the latest route figures. Before the first route is planned, these are 0;
        // afterwards they are the last route's values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("planTrip", planTrip);
        map.put("planTime", planTime);
        map.put("departTime", departTime);
        map.put("adCode", orderStoreHolder.getAdCode());
        compositeDisposable.add(orderRepository.estimateCost(CarType.RIDER, map)
                .map(CostVO::createFrom)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showEstimateLoading)
                .doAfterTerminate(this::onEstimateFinished)
                .subscribe(this::showCost, this::handleEstimateError));
    }

    /**
     * 预估请求开始时
     */
    private void showEstimateLoading() {
        view.setLoading(false);
    }

    /**
     * 隐藏网络请求转圈
     */
    private void onEstimateFinished() {
        view.hideLoadingView();
    }

    /**
     * 费用预估失败处理
     */
    private void handleEstimateError(Throwable throwable) {
        // With the id cleared, any later submitOrder sends null until an estimate succeeds.
        carModelsLevelUuid = null;
        // Error code 20001 carries a server message, which is shown as it is. Any other failure
        // shows the generic estimate-failure string.
        if (throwable instanceof RequestError &&
                ((RequestError) throwable).getErrCode() == 20001) {
            view.setMessage(throwable.getMessage());
        } else {
            view.setMessage(view.getStringRes(R.string.estimates_of_failure));
        }
    }

    /**
     * 费用计算完毕后的显示
     */
    private void showCost(CostVO cost) {
        this.cost = cost;
        paid = cost.getActPaid();
        carModelsLevelUuid = this.cost.getCarModelsLevelUuid();
        // A null coupon amount is shown as 0.0.
        view.showCostAndCoupons(paid, this.cost.getCouponMoney() != null ? this.cost.getCouponMoney() : 0.0d);
    }

    /**
     * 已存地址或定位地址加载完成时调用
     */
    private void onLocationLoaded(AddressVO address) {
        // Also saves the address and sets the map centre. Posting BusEvent 1001 with the same
        // point reaches this presenter's onMapEvent, which reverse-geocodes it in HOME.
        view.showOrigin(address);
        addressRepository.setCurrentAddress(address.toEntity());
        orderStoreHolder.setAdCode(address.getAdCode());
        orderStoreHolder.setOrigin(address);
        orderStoreHolder.postCenterLocation(address.getLatLng());
        EventBus.getDefault().post(new BusEvent(1001, address.getLatLng()));
    }

    /**
     * 地址加载失败时调用
     */
    private void handleInitLocateError(Throwable thr) {
        handleErrorRes(thr, R.string.locate_error, view);
    }

    /**
     * 恢复已保存的起点信息
     */
    private void restoreLocation(AddressVO addressVO) {
        // Unlike onLocationLoaded, this neither saves the address nor posts BusEvent 1001, so no
        // reverse geocoding follows.
        view.showOrigin(addressVO);
        orderStoreHolder.setAdCode(addressVO.getAdCode());
        orderStoreHolder.setOrigin(addressVO);
        orderStoreHolder.postCenterLocation(addressVO.getLatLng());
    }

    /**
     * 恢复起点信息失败
     */
    private void handleRestoreError(Throwable thr) {
        handleErrorRes(thr, R.string.locate_error, view);
    }

    /**
     * 设置终点后进入确认状态并规划路线
     */
    private void onLocationPicked(AddressVO addressVO) {
        // The destination must be stored before planRoute reads it.
        orderStoreHolder.setDestination(addressVO);
        orderStoreHolder.startConfirm();
        planRoute();
    }

    /**
     * 恢复终点信息失败
     */
    private void handleLocationPickError(Throwable thr) {
        handleErrorRes(thr, R.string.locate_error, view);
    }



    /**
     * 移动地图更新地址信息
     * @param event 地图事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(BusEvent event) {
        // Only code 1001 in the HOME state leads to reverse geocoding; other codes and states are
        // ignored.
        if (event.code == 1001) {
            if (orderStoreHolder.getState() == HomeState.HOME) {
                // If the city is outside the open list, filter drops the address and first() fails
                // with "Sequence contains no elements". On success the address is saved as
                // current; on any error it is cleared.
                compositeDisposable.add(locationManager.reverseGeocode((LatLng) event.data)
                        .filter(this::isInOpenCity)
                        .first()
                        .doOnNext(this::saveAddress)
                        .doOnError(this::clearAddress)
                        .map(AddressVO::fromEntity)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::onAddressResolved, this::handleAddressError));
            }
        }
    }

    /**
     * 判断当前地址是否存于开放城市资源集合里面
     * @param addressEntity 地址信息实体类
     * @return Boolean 是否开放城市返回结果
     */
    private Boolean isInOpenCity(AddressEntity addressEntity) {
        // Compares city names exactly. With no resources loaded, every address counts as not open.
        int total = resources.size();
        for (int i = 0; i < total; i++) {
            if (addressEntity.getCity().equals(resources.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private void saveAddress(AddressEntity addressEntity) {
        addressRepository.setCurrentAddress(addressEntity);
    }

    private void clearAddress(Throwable throwable) {
        addressRepository.setCurrentAddress(null);
    }

    /**
     * 地址确定为开放城市时显示
     * @param addressVO 地址信息VO类
     */
    private void onAddressResolved(AddressVO addressVO) {
        view.showOrigin(addressVO);
        EventBus.getDefault().post(new BusEvent(200));
    }

    /**
     * 地址不在开放城市或解析失败时的处理
     * @param thr 抛出的错误
     */
    private void handleAddressError(Throwable thr) {
        // Relies on the exact message of the empty-sequence error from first(); any other error
        // clears the origin. BusEvent 200 for success, 201 and 202 tell other subscribers which
        // outcome occurred.
        if ("Sequence contains no elements".equals(thr.getMessage())) {
            view.showCityNotOpen();
            EventBus.getDefault().post(new BusEvent(201));
        } else {
            view.showOrigin(null);
            EventBus.getDefault().post(new BusEvent(202));
        }
    }

    /**
     * 收到订单被抢的推送时回到首页
     * @param socketEvent 推送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent socketEvent) {
        if (socketEvent.code == 101) {
            if (orderStoreHolder.getState() == HomeState.WAITING) {
                orderStoreHolder.returnHome();
            } else {
                Logger.log("onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
            }
        }
    }

    /**
     * 处理界面事件
     * @param uiEvent ui处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent uiEvent) {
        // Codes 3, 5 and 100 clear the route figures and the note first. Codes 4 and 8 only change
        // the view, and 10 restarts the countdown; unknown codes are ignored. showState here
        // changes layouts only, not the stored state.
        switch (uiEvent.code) {
            case 3:
                resetState();
                view.showState(HomeState.HOME);
                break;
            case 4:
                view.showState(HomeState.CONFIRM);
                break;
            case 10:
                startCountdown();
                break;
            case 5:
                resetState();
                view.showState(HomeState.WAITING);
                break;
            case 8:
                view.showNoResponseDialog();
                break;
            case 100:
                resetState();
                // The event data must be a String order uuid; any other type throws
                // ClassCastException.
                view.openOrderDetail((String) uiEvent.data);
                break;
        }
    }
}
