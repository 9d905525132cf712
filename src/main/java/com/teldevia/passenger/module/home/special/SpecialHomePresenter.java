/*
 * Drives the special-car home screen through the HOME, CONFIRM and WAITING states kept in
 * homeState. onStart picks the work for the current state, the EventBus subscribers react to map,
 * socket and UI events, and Rx chains fetch addresses, routes, prices and orders before handing
 * results to the view. A route quote is built in order: planRoute measures the drive,
 * onRoutePlanned stores distance and time, fetchCostEstimate checks the trip limits and requests a
 * price, and applyCost keeps the fare fields that submitCarOrder later sends. Chains are added to
 * the inherited compositeDisposable, and the countdown, nearby polling and geocode are also held
 * in their own fields so each can be cancelled alone.
 */
package com.teldevia.passenger.module.home.special;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import account.AccountManager;

import address.AddressRepository;

import app.inject.BasePresenter;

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
import com.teldevia.passenger.module.vo.LimitVo;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog;

import settings.AppSettings;

import dialog.BaseDialog;

import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;

import app.location.AmapLocationManager;

import log.Logger;

import rx.Observable;
import rx.Subscription;

import passenger.order.OrderManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.order.repository.CachingOrderRepository;

import request.OrderRequest;

import app.ride.CarType;
import app.ride.RideType;

import status.OrderStatusUtil;

import cache.CacheStore;
import util.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SpecialHomePresenter extends BasePresenter {

    private final SpecialView view;
    private final AmapLocationManager locationProvider;
    private final AddressRepository productRepository;
    private final AccountManager userSession;
    private final CachingOrderRepository apiService;
    /**
     * Shared home state: the current state, ride type, origin, destination, adCode, reservation
     * time, order passenger and order id are all read and written through it.
     */
    private final OrderManager homeState;

    //费用信息
    CostVO cost;

    /**
     * Resources of the special-car business, taken from the cached open-city list in onStart.
     * isCityAvailable matches city names against it, so while it stays empty every
     * reverse-geocoded address is rejected.
     */
    private List<ResourcesEntity> resources = new ArrayList<>();
    /**
     * Whole minutes, set by onRoutePlanned and cleared by resetState; sent in the estimate request
     * and in submitCarOrder.
     */
    private int planTime;         //预计时长
    /**
     * Kilometres rounded to one decimal by onRoutePlanned; fetchCostEstimate checks it against
     * tripLimit before asking for a price.
     */
    private double planDistance;     //预计里程
    /**
     * Filled by applyCost together with carModelsLevelUuid, totalFare and couponMoney;
     * submitCarOrder sends these values, so they describe the latest quote that succeeded.
     */
    private double actPaid;          //支付价格
    private String levelUuid;       //等级
    /**
     * Set to null by onEstimateError and onPlanError, so a level from an earlier quote is not sent
     * after a failed one.
     */
    private String carModelsLevelUuid;    //服务类型等级
    /**
     * Set by fetchCost and sent only by submitOrder for rent orders.
     */
    private String productUuid;          //产品
    /**
     * Null until the config request started in onStart answers; while it is null fetchCostEstimate
     * skips both distance checks.
     */
    private LimitVo tripLimit;         //行程限制
    private Double couponMoney;   //优惠劵
    private double totalFare;   //总价

    /**
     * Package-private so SpecialHomePresenterInjector can set it; onStart dereferences it when
     * active is true, so it has to be injected before then.
     */
    CacheStore cache;
    /**
     * Waiting countdown from startCountdown; replaced on each restart and cancelled when
     * queryOrder or informDriver succeeds.
     */
    private Subscription countdownTimer;
    /**
     * Holds the nearby-car polling started by startNearbyPolling. stopNearbyPolling disposes it.
     */
    private Subscription nearbyPolling;
    /**
     * Newest reverse-geocode chain; onMapEvent cancels it before starting another.
     */
    private Subscription geocodeTask;
    private final AppSettings configRepository;

    /**
     * Only stores the collaborators; no request starts until onStart.
     */
    public SpecialHomePresenter(SpecialView view,
                                AmapLocationManager locationProvider,
                                AddressRepository productRepository,
                                AccountManager userSession,
                                CachingOrderRepository apiService,
                                OrderManager homeState,
                                AppSettings configRepository) {
        this.view = view;
        this.locationProvider = locationProvider;
        this.productRepository = productRepository;
        this.userSession = userSession;
        this.apiService = apiService;
        this.homeState = homeState;
        this.configRepository = configRepository;
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onDestroy. Greenrobot EventBus throws when the same
        // object is registered twice, so each onStart must be matched by onDestroy before the next
        // one.
        EventBus.getDefault().register(this);
        homeState.setCarCategory(CarType.SPECIAL);
        view.showState(homeState.getState());

        // Only common rides restore booking mode, and the reservation time is shown only while
        // booking is selected.
        if (homeState.getUseType() == RideType.COMMON) {
            view.setBookingMode(homeState.isExtraSelected());
            if (homeState.isExtraSelected()) {
                view.updateTime(homeState.getReservationTime());
            }
        }

        homeState.postBusy(homeState.getState() == HomeState.HOME);

        // The first cached business whose type equals the special-car code supplies resources.
        // With no cached list or no match, resources keeps its earlier value.
        if (active) {
            List<BusinessEntity> openCityList = cache.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
            if (openCityList != null) {
                for (BusinessEntity business : openCityList) {
                    if (CarType.toCode(CarType.SPECIAL) == business.getType()) {
                        resources = business.getResources();
                        break;
                    }
                }
            }
        }

        //获取当前位置
        if (active && homeState.getState() == HomeState.HOME) {
            // With no origin yet, the device location becomes the origin through onAddressLoaded,
            // and a locate that completes empty goes to onInitAddressEmpty. With an origin, it is
            // shown again and its LatLng is posted as event 1001, which onMapEvent answers with a
            // reverse geocode.
            if (homeState.getOrigin() == null) {
                compositeDisposable.add(locationProvider.locate()
                    .map(AddressVO::fromLocation)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onAddressLoaded,
                            this::onInitAddressError,
                            this::onInitAddressEmpty));
            } else {
                view.showStartAddress(homeState.getOrigin());
                EventBus.getDefault().post(new BusEvent(1001, homeState.getOrigin().getLatLng()));
            }
        }

        // When active is false the stored current and destination addresses are reloaded instead
        // of locating; a loaded destination moves the flow on to confirm through
        // onStartAddressLoaded.
        if (!active && homeState.getState() == HomeState.HOME) {
            compositeDisposable.add(productRepository.getCurrentAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onAddressLocated, this::onAddressLocateError));

            if (homeState.getUseType() == RideType.COMMON || homeState.getUseType() == RideType.TRANSFER) {
                compositeDisposable.add(productRepository.getDestinationAddress()
                        .map(AddressVO::fromEntity)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::onStartAddressLoaded, this::onStartAddressError));
            }

            // Rent rides also reload the last passenger.
            if (homeState.getUseType() == RideType.RENT) {
                loadRecommendations();
            }
        }

        if (active && homeState.getState() == HomeState.CONFIRM) {
            homeState.startConfirm();
            loadServiceList();
        }

        // Runs in CONFIRM whatever active is, so the last passenger is reloaded even when the
        // service list is not.
        if (homeState.getState() == HomeState.CONFIRM) {
            loadRecommendations();
        }

        // Resumes the countdown from the saved start time, and removes the cached order before
        // fetching it so onWaitingStatus does not answer from that entry; a status no longer
        // pending sends the screen home.
        if (homeState.getState() == HomeState.WAITING) {
            startCountdown();
            apiService.removeCache(homeState.getOrderId());
            compositeDisposable.add(apiService.getActiveOrder(CarType.SPECIAL, homeState.getOrderId())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onWaitingStatus, Logger::log));
        }

        //获取行程限制
        compositeDisposable.add(configRepository.getConfig(false)
                .compose(SchedulerProvider.applySchedulers())
                .map(LimitVo::from)
                .subscribe(this::applyTripLimit, Logger::log));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(BusEvent e) {
        // Only code 1001 is handled; its data must be a LatLng, and it is ignored outside HOME.
        switch (e.code) {
            case 1001:
                if (homeState.getState() == HomeState.HOME) {
                    if (geocodeTask != null) {
                        geocodeTask.unsubscribe();  // only the newest map centre's address counts
                    }
                    // Order matters here: the filter keeps only addresses in a city listed in
                    // resources, and first() then takes one or fails with "Sequence contains no
                    // elements" when none passed. doOnError clears the saved current address for
                    // that failure and for geocode errors alike, and onAddressFailed tells the two
                    // apart by that message. A matching address is saved in doOnNext before it is
                    // converted for the view.
                    compositeDisposable.add(geocodeTask = locationProvider.reverseGeocode((LatLng) e.data)
                            .filter(this::isCityAvailable)
                            .first()
                            .doOnNext(productRepository::setCurrentAddress)
                            .doOnError(this::onNearbyFailed)
                            .map(AddressVO::fromEntity)
                            .compose(SchedulerProvider.applySchedulers())
                            .subscribe(this::onAddressSelected, this::onAddressFailed));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent e) {
        // Code 101 returns home only while waiting, 103 does nothing inside the switch, and any
        // other code returns before the dialog check.
        switch (e.code) {
            case 101:
                if (homeState.getState() == HomeState.WAITING) {
                    homeState.returnHome();
                } else {
                    Logger.log("SpecialHomePresenter#onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
                }
                break;
            case 103:
                break;
            default:
                return;
        }

        // The state is read again after the switch; data and extra become the dialog text, and
        // view is cast to Fragment, so the view must be one.
        if (homeState.getState() == HomeState.WAITING && !TextUtils.isEmpty((String) e.extra)) {
            new ConfirmDialog(((Fragment) this.view).getContext(), (String) e.data,
                    (String) e.extra, ((Fragment) this.view).getString(R.string.confirm))
                    .setConfirmListener(this::onDialogConfirm)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent e) {
        // Codes 100, 5 and 3 clear the estimate and passenger through resetState before changing
        // screen; 4 shows CONFIRM without clearing; 10 restarts the countdown; 8 shows the
        // no-response dialog; other codes are ignored.
        switch (e.code) {
            case 100:
                resetState();
                view.openOrderDetail((String) e.data);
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
            case 3:
                resetState();
                view.showState(HomeState.HOME);
                break;
            case 8:
                view.showNoResponseDialog();
                break;
        }
    }

    /**
     * 获取订单状态
     */
    public void queryOrderStatus() {
        // The cached entry is removed first so getOrder does not answer from it.
        apiService.removeCache(homeState.getOrderId());
        // onOrderStatusLoaded sends a pending order to requestOrder; any other status stores the
        // id and returns home.
        compositeDisposable.add(apiService.getOrder(CarType.SPECIAL, homeState.getOrderId())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onStatusQueryStart)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(this::onOrderStatusLoaded, this::onStatusError));
    }

    public void queryOrder() {
        // On success onOrderQueried stops the countdown and resets home; doAfterTerminate hides
        // the loading view after success and after failure.
        compositeDisposable.add(apiService.fetchQuote(homeState.getOrderId(), null)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onQueryStart)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(this::onOrderQueried, this::onQueryError));
    }

    /**
     * 取消订单
     */
    public void informDriver() {
        // Success is handled as in queryOrder: the countdown is stopped and the state reset to
        // home.
        compositeDisposable.add(apiService.fetchSetting(homeState.getOrderId(), null)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onInformStart)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(this::onOrderRestored, this::onCancelError));
    }

    /**
     * Needs both origin and destination set in homeState, since their coordinates are read without
     * a null check.
     */
    public void planRoute(String levelUuid) {
        this.levelUuid = levelUuid;

        AddressVO origin = homeState.getOrigin();
        AddressVO destination = homeState.getDestination();

        // Booked rides are priced at the reservation time; immediate rides send departTime 0.
        long departTime;
        if (homeState.isExtraSelected()) {
            departTime = homeState.getReservationTime();
        } else {
            departTime = 0;
        }
        LatLonPoint beginPoint = new LatLonPoint(origin.getLat(), origin.getLng());
        LatLonPoint destPoint = new LatLonPoint(destination.getLat(), destination.getLng());
        // Only the first path of the result is used, and an empty path list ends in onRouteError.
        // departTime and levelUuid are captured now and handed on to onRoutePlanned.
        compositeDisposable.add(locationProvider.searchDriveRoute(beginPoint, destPoint)
                .map(SpecialHomePresenter::firstDrivePath)  //取第一条路
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(dp -> this.onRoutePlanned(departTime, levelUuid, dp), this::onRouteError));
    }

    /**
     * 重新选择出发时间
     */
    public void onDepartTimeChanged(long time) {
        homeState.setReservationTime(time);
        view.updateTime(time);
        // The estimate is refreshed only in CONFIRM, using the level from the last planRoute,
        // fetchCostEstimate or selectLevel call.
        if (homeState.getState() == HomeState.CONFIRM) {
            fetchCostEstimate(time, levelUuid);
        }
    }

    //提交订单
    public void submitOrder() {
        // Rent order: no destination or route values, only the origin, reservation time, passenger
        // details, the product chosen in fetchCost, the area code and the device's current
        // position.
        OrderRequest orderRequest = OrderRequest.forRent(
                homeState.getOrigin().toEntity(),
                homeState.getReservationTime(),
                homeState.getRemark(),
                homeState.getOrderInfo() == null ? null : homeState.getOrderInfo().getNickname(),
                homeState.getOrderInfo() == null ? null : homeState.getOrderInfo().getMobile(),
                productUuid,
                homeState.getAdCode(),
                locationProvider.getLocation().getLongitude(),
                locationProvider.getLocation().getLatitude());
        apiService.createSpecialRentalOrder(orderRequest)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onOrderSubmitStart)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(this::onOrderSubmitted, this::onOrderSubmitError);
    }

    //提交订单
    public void submitCarOrder() {
        // Sends the route and fare values left by planRoute, fetchCostEstimate and applyCost, so
        // it belongs after a successful quote. Immediate orders send time 0, and transfer orders
        // send type 8 as the estimate did.
        OrderRequest orderRequest = OrderRequest.of(
                homeState.getOrigin().toEntity(),
                homeState.getDestination().toEntity(),
                homeState.isExtraSelected(),
                homeState.isExtraSelected() ? homeState.getReservationTime() : 0,
                homeState.getRemark(),
                homeState.getOrderInfo() == null ? null : homeState.getOrderInfo().getNickname(),
                homeState.getOrderInfo() == null ? null : homeState.getOrderInfo().getMobile(),
                carModelsLevelUuid,
                planDistance,
                actPaid,
                homeState.getAdCode(),
                planTime,
                locationProvider.getLocation().getLongitude(),
                locationProvider.getLocation().getLatitude(),
                totalFare,
                couponMoney,
                homeState.getUseType() == RideType.TRANSFER ? 8 : null
        );

        apiService.createSpecialOrder(orderRequest)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onSubmitStart)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(this::onSubmitSuccess, this::onSubmitError);
    }

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    /**
     * Common ride in booking mode: the reservation time is shown and the board height reposted
     * before the price is re-estimated for that time.
     */
    public void switchToCommon() {
        homeState.setUseType(RideType.COMMON);
        homeState.setExtraSelected(true);
        view.setBookingMode(true);
        view.updateTime(homeState.getReservationTime());
        postLayoutHeight();

        if (homeState.getState() == HomeState.CONFIRM) {
            fetchCostEstimate(homeState.getReservationTime(), levelUuid);
        }
    }

    /**
     * Immediate common ride: the estimate uses departTime 0, matching what submitCarOrder sends
     * when booking is off.
     */
    public void switchToImmediate() {
        homeState.setUseType(RideType.COMMON);
        homeState.setExtraSelected(false);
        view.setBookingMode(false);
        postLayoutHeight();

        if (homeState.getState() == HomeState.CONFIRM) {
            fetchCostEstimate(0L, levelUuid);
        }
    }

    public void switchToRent() {
        homeState.setUseType(RideType.RENT);
        view.switchToRent();
        view.updateTime(homeState.getReservationTime());
    }

    public void switchToTransfer() {
        // Transfer rides are always booked, so extraSelected is set to true.
        homeState.setExtraSelected(true);
        homeState.setUseType(RideType.TRANSFER);
        view.switchToTransfer();
        view.updateTime(homeState.getReservationTime());
    }

    /**
     * In CONFIRM the board height is 218, plus 45 when booking is selected: booked gives 263,
     * immediate 218. WAITING posts fixed values; other states post nothing.
     */
    public void postLayoutHeight() {
        if (homeState.getState() == HomeState.CONFIRM) {
            int boardHeight = (homeState.isExtraSelected() ? 45 : 0);
            boardHeight += 218;
            EventBus.getDefault()
                    .post(new BusEvent(102, 96, boardHeight));
        } else if (homeState.getState() == HomeState.WAITING) {
            EventBus.getDefault()
                    .post(new BusEvent(102, 135, 50));
        }
    }

    /**
     * Stores the argument as levelUuid and sends homeState's adCode as the area code.
     */
    public void selectLevel(String productUuid) {
        this.levelUuid = productUuid;
        // The result goes straight to view.showResources; a failure shows its message through
        // onNameSearchError.
        compositeDisposable.add(apiService.listResources(CarType.SPECIAL, homeState.getAdCode(), productUuid)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(view::showResources, this::onNameSearchError));
    }

    public RideType getOrderType() {
        return homeState.getUseType();
    }

    public void loadServiceList() {
        // flatMapIterable then toList gathers the car types into a new list before it reaches the
        // view.
        compositeDisposable.add(
                apiService.listCarTypes(CarType.SPECIAL)
                        .flatMapIterable(list -> list)
                        .toList()
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(view::showCarTypes, this::onServiceListError));
    }

    //后台轮询获取附近的司机坐标
    public void startNearbyPolling(double lng, double lat) {
        // The earlier poll is cancelled first, so nearbyPolling only ever holds one polling
        // subscription.
        stopNearbyPolling();
        // Polls at once and then every 15 seconds at the same coordinates, posting each tick's
        // list as event 114. An error is logged and ends the polling.
        nearbyPolling = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                .flatMap(number -> fetchNearbyCars(lng, lat, number))
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(SpecialHomePresenter::postNearbyCars, Logger::log);
        compositeDisposable.add(nearbyPolling);
    }

    private static void postNearbyCars(List<CarVO> carList) {
        EventBus.getDefault().post(new BusEvent(114, carList));
    }

    /**
     * 获取产品计算预计价格
     */
    public void fetchCost(String productUUID) {
        this.productUuid = productUUID;
        // Prices a fixed product rather than a route; the result goes through applyCost like a
        // route estimate, and errors through onEstimateError.
        compositeDisposable.add(apiService.getCost(CarType.SPECIAL, productUUID)
                .map(CostVO::createFrom)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onEstimateStart)
                .doAfterTerminate(this::onEstimateEnd)
                .subscribe(this::applyCost, this::onEstimateError));
    }

    /**
     * 应用成本
     */
    private void applyCost(CostVO cost) {
        // Both estimate paths end here, so whichever answers last sets the fields submitCarOrder
        // sends.
        this.cost = cost;
        actPaid = this.cost.getActPaid();
        carModelsLevelUuid = this.cost.getCarModelsLevelUuid();
        totalFare = this.cost.getTotalFare();
        couponMoney = this.cost.getCouponMoney();
        //报价
        view.showPrice(actPaid, couponMoney, this.cost.getDifferFare());
    }

    //重置所有状态
    private void resetState() {
        // Route values go back to zero and the saved last passenger and order passenger are
        // cleared, so the next quote starts empty.
        planTime = 0;
        planDistance = 0;
        view.clearEstimate();
        userSession.saveLastPassenger(null);
        homeState.setOrderInfo(null);
        view.hideLoadingView();
    }

    /**
     * 加载乘客信息
     */
    private void loadRecommendations() {
        // The last saved passenger is shown and also stored as the order passenger that both
        // submit methods read.
        compositeDisposable.add(userSession.getLastPassenger()
                .map(PassengerVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::applyPassenger, Logger::log));
    }

    /**
     * 显示乘车人信息
     */
    private void applyPassenger(PassengerVo passenger) {
        view.showPassenger(passenger);
        homeState.setOrderInfo(passenger);
    }

    /**
     * 保存行程限制
     */
    private void applyTripLimit(LimitVo limitVo) {
        this.tripLimit = limitVo;
    }

    /**
     * Stops only the nearby-car polling. The waiting countdown in countdownTimer is left
     * running.
     */
    private void stopNearbyPolling() {
        if (nearbyPolling != null && !nearbyPolling.isUnsubscribed()) {
            nearbyPolling.unsubscribe();
        }
    }

    //等待应答最多300秒，超时提示无司机
    private void startCountdown() {
        // With no start time recorded (0) no countdown starts.
        if (homeState.getStartTime() == 0) return;

        // Whole seconds since the wait began; a wait started 120 s ago gives 120.
        int passedTime = (int) ((System.currentTimeMillis() - homeState.getStartTime()) / 1000);
        // Exactly 300 shows the dialog at once, under 300 counts the rest, and over 300 resets
        // home.
        if (passedTime == 300) {
            view.showNoDriverDialog();
        } else if (passedTime < 300) {
            if (countdownTimer != null && !countdownTimer.isUnsubscribed())
                countdownTimer.unsubscribe();
            // Any older timer is cancelled first so only one counts. For passedTime 120, take(180)
            // emits ticks 0 to 179, shown as 120 to 299 by onCountdownTick, and completion after
            // the last tick shows the no-driver dialog.
            countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .compose(SchedulerProvider.applySchedulers())
                    .take(300 - passedTime)
                    .subscribe(number -> onCountdownTick(passedTime, number),
                            this::onCountdownError,
                            view::showNoDriverDialog);
            compositeDisposable.add(countdownTimer);
        } else {
            homeState.resetToHome();
        }
    }

    private boolean isCityAvailable(AddressEntity address) {
        // Exact, case-sensitive match of the address city against each resource name; an empty
        // resources list rejects every address.
        for (int i = 0; i < resources.size(); i++) {
            if (address.getCity().equals(resources.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    public void fetchCostEstimate(long departTime, String levelUuid) {
        // Distances are compared with planDistance in kilometres; a 0.5 km trip with a minimum of
        // 1 shows the minimum message and sends no request. levelUuid is stored only after both
        // checks pass.
        if (tripLimit != null) {
            if (planDistance > tripLimit.getMaxDistance()) {
                view.setCostLoading(false);
                view.showOrderMessage("很抱歉，暂不支持大于" + tripLimit.getMaxDistance() + "公里的行程");
                return;
            } else if (planDistance < tripLimit.getMinDistance()) {
                view.setCostLoading(false);
                view.showOrderMessage("很抱歉，暂不支持小于" + tripLimit.getMinDistance() + "公里的行程");
                return;
            }
        }
        this.levelUuid = levelUuid;
        HashMap<String, Object> params = new HashMap<>();
        // planTrip and planTime are 0 when no route has been planned since resetState.
        params.put("planTrip", planDistance);
        params.put("planTime", planTime);
        params.put("departTime", departTime);
        params.put("levelUuid", levelUuid);
        // homeState's adCode is the current one.
        params.put("adCode", homeState.getAdCode());
        // Transfer rides add orderType 8, matching submitCarOrder.
        if (homeState.getUseType() == RideType.TRANSFER) {
            params.put("orderType", 8);
        }
        compositeDisposable.add(apiService.estimateCost(CarType.SPECIAL, params)
                .map(CostVO::createFrom)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onPlanStart)
                .doAfterTerminate(this::onPlanEnd)
                .subscribe(this::applyCost, this::onPlanError));
    }

    private static DrivePath firstDrivePath(DriveRouteResult result) {
        // An empty path list makes get(0) throw inside map, so the error reaches onRouteError.
        return result.getPaths().get(0);
    }

    //获取周边司机列表
    private Observable<List<CarVO>> fetchNearbyCars(double lng, double lat, Long interval) {
        // Each car entity becomes a CarVO and the tick's cars are gathered into one list, emitted
        // when the inner source completes.
        return productRepository.getNearbyCars(CarType.SPECIAL, lng, lat)
                .compose(SchedulerProvider.applySchedulers())
                .flatMapIterable(list -> list)
                .map(CarVO::fromEntity)
                .toList();
    }

    /**
     * 加载启动地址
     */
    private void onAddressLoaded(AddressVO address) {
        // Unlike onAddressLocated, also saves the address to productRepository as the current
        // address.
        view.showStartAddress(address);
        productRepository.setCurrentAddress(address.toEntity());
        homeState.setAdCode(address.getAdCode());
        homeState.setOrigin(address);
        homeState.postCenterLocation(address.getLatLng());
    }

    /**
     * 加载启动地址错误
     */
    private void onInitAddressError(Throwable e) {
        handleErrorRes(e, R.string.locate_error, view);
    }

    /**
     * 加载启动地址空
     */
    private void onInitAddressEmpty() {
        // Runs when locate completes without an address; only rent rides change the view.
        if (homeState.getUseType() == RideType.RENT) {
            view.switchToRent();
            view.updateTime(homeState.getReservationTime());
        }
    }

    private void onAddressLocated(AddressVO address) {
        view.showStartAddress(address);
        homeState.setAdCode(address.getAdCode());
        homeState.setOrigin(address);
        homeState.postCenterLocation(address.getLatLng());
    }

    private void onAddressLocateError(Throwable t) {
        handleErrorRes(t, R.string.locate_error, view);
    }

    /**
     * Setting the destination moves on to confirm: polling stops and the service list loads.
     */
    private void onStartAddressLoaded(AddressVO address) {
        homeState.setDestination(address);
        homeState.startConfirm();
        stopNearbyPolling();
        loadServiceList();
    }

    private void onStartAddressError(Throwable e) {
        handleErrorRes(e, R.string.locate_error, view);
    }

    private void onStatusQueryStart() {
        view.setLoading(true);
    }

    private void onOrderStatusLoaded(OrderEntity status) {
        // A pending order goes on to requestOrder; otherwise the id is stored and the screen
        // returns home.
        if (OrderStatusUtil.isPending(status.getSubStatus())) {
            homeState.requestOrder(status.getUuid());
        } else {
            homeState.setOrderId(status.getUuid());
            homeState.returnHome();
        }
    }

    private void onStatusError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onQueryStart() {
        view.setLoading(true);
    }

    private void onOrderQueried(String result) {
        // The countdown is stopped first so it cannot show the no-driver dialog after the reset.
        if (this.countdownTimer != null && !this.countdownTimer.isUnsubscribed())
            countdownTimer.unsubscribe();
        homeState.resetToHome();
    }

    private void onQueryError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onInformStart() {
        view.setLoading(true);
    }

    //取消订单
    private void onOrderRestored(String orderUuid) {
        if (this.countdownTimer != null && !this.countdownTimer.isUnsubscribed())
            countdownTimer.unsubscribe();
        homeState.resetToHome();
    }

    //取消订单失败
    private void onCancelError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onDialogConfirm(BaseDialog dialog) {
        dialog.close();
        homeState.resetToHome();
    }

    /**
     * 地址选择
     */
    private void onAddressSelected(AddressVO address) {
        // The adCode is compared before setAdCode overwrites it. Rent reloads its service list only
        // when the area changes.
        if (homeState.getUseType() == RideType.RENT && !address.getAdCode().equals(homeState.getAdCode())) {
            loadServiceList();
        }

        view.showStartAddress(address);
        homeState.setAdCode(address.getAdCode());
        homeState.setOrigin(address);
        EventBus.getDefault().post(new BusEvent(200));
    }

    /**
     * 地址失败
     */
    private void onAddressFailed(Throwable e) {
        // The adCode is cleared on every failure, so no area is kept from a rejected address.
        homeState.setAdCode(null);
        if (homeState.getUseType() == RideType.RENT) {
            view.showOrderMessage("暂无套餐");
        }
        // first() fails with this message when no geocoded address passed isCityAvailable: the
        // home view is cleared and event 201 posted. Other failures blank the start address and
        // post 202.
        if ("Sequence contains no elements".equals(e.getMessage())) {
            view.clearHome();
            EventBus.getDefault().post(new BusEvent(201));
        } else {
            view.showStartAddress(null);
            EventBus.getDefault().post(new BusEvent(202));
        }
    }

    /**
     * 逆地理编码失败
     */
    private void onNearbyFailed(Throwable e) {
        // Runs for geocode errors and for the no-city case alike, since doOnError sits after
        // first().
        productRepository.setCurrentAddress(null);
    }

    /**
     * 加载资源失败
     */
    private void onNameSearchError(Throwable e) {
        view.showOrderMessage(e.getMessage());
    }

    private static void postLocation(AMapLocation loc) {
        EventBus.getDefault().post(new BusEvent(106, loc));
    }

    public void locateCurrent() {
        compositeDisposable.add(locationProvider.locate()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(SpecialHomePresenter::postLocation, this::onLocateFailed));
    }

    private void onLocateFailed(Throwable e) {
        handleErrorRes(e, R.string.locate_error, view);
    }

    private void onCountdownTick(int passedTime, Long tickIndex) {
        // The tick index is offset by the seconds already waited: passedTime 120 and tick 5 show
        // 125.
        view.updateWaitingTime((int) tickIndex.longValue() + passedTime);
    }

    private void onCountdownError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onEstimateStart() {
        view.setCostLoading(true);
    }

    private void onEstimateEnd() {
        view.setCostLoading(false);
    }

    private void onEstimateError(Throwable e) {
        // Cleared so submitCarOrder cannot reuse a level from an earlier quote. Error 20001 shows
        // the server's message; any other error shows the generic estimate-failure text.
        carModelsLevelUuid = null;
        if (e instanceof RequestError) {
            switch (((RequestError) e).getErrCode()) {
                case 20001:
                    view.showOrderMessage(e.getMessage());
                    break;
                default:
                    view.showOrderMessage(view.getStringRes(R.string.estimates_of_failure));
                    break;
            }
        } else {
            view.showOrderMessage(view.getStringRes(R.string.estimates_of_failure));
        }
    }

    private void onPlanStart() {
        view.setCostLoading(true);
    }

    private void onPlanEnd() {
        view.setCostLoading(false);
    }

    private void onPlanError(Throwable e) {
        // Same handling as onEstimateError, for the route estimate.
        carModelsLevelUuid = null;
        if (e instanceof RequestError) {
            switch (((RequestError) e).getErrCode()) {
                case 20001:
                    view.showOrderMessage(e.getMessage());
                    break;
                default:
                    view.showOrderMessage(view.getStringRes(R.string.estimates_of_failure));
                    break;
            }
        } else {
            view.showOrderMessage(view.getStringRes(R.string.estimates_of_failure));
        }
    }

    private void onOrderSubmitted(OrderEntity status) {
        // Event 305 is posted on every successful rent submission, before the pending check.
        EventBus.getDefault().post(new BusEvent(305));
        if (OrderStatusUtil.isPending(status.getSubStatus())) {
            homeState.requestOrder(status.getUuid());
        } else {
            homeState.setOrderId(status.getUuid());
            homeState.returnHome();
        }
    }

    private void onOrderSubmitStart() {
        view.setLoading(true);
    }

    private void onWaitingStatus(OrderEntity status) {
        // Only a status that is no longer pending changes anything; a pending order keeps waiting.
        if (!OrderStatusUtil.isPending(status.getSubStatus())) {
            homeState.returnHome();
        }
    }

    private void onOrderSubmitError(Throwable e) {
        if (e instanceof RequestError) {
            final RequestError be = (RequestError) e;
            int errCode = be.getErrCode();
            // Code 20002 shows the server's message in a dialog its button dismisses; view is cast
            // to SpecialFragment, so it must be one.
            if (errCode == 20002) {
                ConfirmDialog dialog = new ConfirmDialog(((SpecialFragment) this.view).getActivity(), null,
                        e.getMessage(), "好的");
                dialog.setConfirmListener(Dialog::dismiss).show();
            } else {
                handleErrorRes(e, R.string.network_error, view);
            }
        } else {
            handleErrorRes(e, R.string.network_error, view);
        }
    }

    private void onSubmitStart() {
        view.setLoading(true);
    }

    private void onSubmitSuccess(OrderEntity status) {
        if (OrderStatusUtil.isPending(status.getSubStatus())) {
            homeState.requestOrder(status.getUuid());
        } else {
            homeState.setOrderId(status.getUuid());
            homeState.returnHome();
        }
    }

    private void onSubmitError(Throwable e) {
        if (e instanceof RequestError) {
            final RequestError be = (RequestError) e;
            int errCode = be.getErrCode();
            // Same rules as onOrderSubmitError, for route orders.
            if (errCode == 20002) {
                ConfirmDialog dialog = new ConfirmDialog(((SpecialFragment) this.view).getActivity(), null,
                        e.getMessage(), "好的");
                dialog.setConfirmListener(Dialog::dismiss).show();
            } else {
                handleErrorRes(e, R.string.network_error, view);
            }
        } else {
            handleErrorRes(e, R.string.network_error, view);
        }
    }

    private void onRoutePlanned(long departTime, String levelUuid, DrivePath result) {
        // Metres to kilometres rounded to one decimal: 12345 m gives 12.3. Locale.CHINA keeps '.'
        // as the decimal mark so parseDouble reads the text back.
        this.planDistance = Double.parseDouble(String.format(Locale.CHINA, "%.01f", result.getDistance() / 1000));
        // The cast applies to getDuration before the division, so seconds become whole minutes:
        // 754 s gives 12.
        this.planTime = (int) result.getDuration() / 60;
        // Prices the route at once with the captured time and level.
        fetchCostEstimate(departTime, levelUuid);
    }

    private void onRouteError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onServiceListError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    public void setPassenger(PassengerVo passenger) {
        // Replaces the order passenger without updating the view or the saved last passenger.
        homeState.setOrderInfo(passenger);
    }
}
