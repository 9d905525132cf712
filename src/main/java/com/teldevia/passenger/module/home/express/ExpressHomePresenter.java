/*
 * Drives the express-car home screen through the HOME, CONFIRM and WAITING states held in the
 * shared OrderManager (orderState), which onStart reads each time to decide what to load. In HOME
 * it locates or restores the pickup point, reverse-geocodes map-centre events and checks each city
 * against the express resources cached from the open-city list. Once a destination exists it plans
 * a driving route, and that route drives a fare estimate whose values are later copied into the
 * order request. A pending submitted order is handed to orderState.requestOrder, and in WAITING a
 * countdown runs from the order's start time. Map, socket and UI events arrive through EventBus,
 * so the presenter registers in onStart and unregisters in onDestroy.
 */
package com.teldevia.passenger.module.home.express;

import android.app.Dialog;

import app.inject.BasePresenter;

import app.location.AmapLocationManager;

import account.AccountManager;

import address.AddressRepository;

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
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog;

import app.order.repository.CachingOrderRepository;

import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import log.Logger;

import rx.Observable;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import request.OrderRequest;

import passenger.order.OrderManager;

import status.OrderStatusUtil;

import app.ride.CarType;
import app.ride.RideType;

import cache.CacheStore;
import util.SchedulerProvider;

public class ExpressHomePresenter extends BasePresenter {
    /**
     * Injected after construction by ExpressHomePresenterInjector; onStart dereferences it
     * whenever active is true, so it must be set before then.
     */
    CacheStore cache;
    /**
     * Last cost applied by applyCost, from either an estimate or an estimate code.
     */
    CostVO costVO;

    private ExpressView view;
    private AmapLocationManager locator;
    private AddressRepository addressRepository;
    private AccountManager mapRepository;
    private CachingOrderRepository orderRepository;
    private OrderManager orderState;
    /**
     * Repeating nearby-car refresh, kept so startNearbyRefresh and cancelNearbyRefresh can stop
     * the previous timer and only one runs at a time.
     */
    private Subscription nearbyTimerTask;
    /**
     * Current waiting countdown; it is replaced on each startCountdown and stopped by stopWaiting.
     */
    private Subscription countdownTask;
    /**
     * Latest reverse-geocode request; onMapEvent cancels it before starting another, so an older
     * map centre cannot overwrite a newer one.
     */
    private Subscription geocodeTask;
    /**
     * Route distance in kilometres, rounded to one decimal and set by applyRoute. It is sent with
     * both the estimate and the order, and resetState zeroes it.
     */
    private double planTrip;
    /**
     * Route duration in whole minutes, set alongside planTrip.
     */
    private int planTime;
    /**
     * Code given to loadCostFromCode and sent with the rent order.
     */
    private String estimateCode;
    /**
     * This field, totalFare and couponMoney come from the last applied cost and are copied into
     * the express order by confirmOrder.
     */
    private double actPaid;
    /**
     * Set to null when an estimate fails, so an order submitted afterwards carries no car level.
     */
    private String carModelsLevelUuid;
    private double totalFare;
    /**
     * Open-city entries for the express business, filled from the cache in onStart. While the list
     * is empty, isCityOpen rejects every city.
     */
    private List<ResourcesEntity> resources = new ArrayList<>();
    private Double couponMoney;

    public ExpressHomePresenter(ExpressView view, AmapLocationManager locator, AddressRepository addressRepository,
                                AccountManager mapRepository, CachingOrderRepository orderRepository,
                                OrderManager orderState) {
        this.view = view;
        this.locator = locator;
        this.addressRepository = addressRepository;
        this.mapRepository = mapRepository;
        this.orderRepository = orderRepository;
        this.orderState = orderState;
    }

    @Override
    public void onStart() {
        // Each onStart must be matched by the unregister in onDestroy before the next one, because
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        orderState.setCarCategory(CarType.EXPRESS);

        view.showState(orderState.getState());
        if (orderState.getUseType() == RideType.COMMON) {
            view.setBookingMode(orderState.isExtraSelected());  // 更新等待时间选单的显示
            if (orderState.isExtraSelected()) {  // 预定
                view.showRentTime(orderState.getReservationTime());
            }
        }
        // Reports busy as true only while in the HOME state.
        orderState.postBusy(orderState.getState() == HomeState.HOME);

        // 获取快车业务开通的城市数据
        if (active) {
            // Takes the resources of the first cached business whose type code matches express. If
            // the list is missing or has no express entry, resources keeps its previous value.
            List<BusinessEntity> businessList = cache.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
            if (businessList != null) {
                for (BusinessEntity business : businessList) {
                    if (CarType.toCode(CarType.EXPRESS) == business.getType()) {
                        resources = business.getResources();
                        break;
                    }
                }
            }
        }

        if (active && orderState.getState() == HomeState.HOME) {
            if (orderState.getOrigin() == null) {  // 还没有记录起点
                // With no origin yet, the current fix becomes the origin via onLastOrderLoaded.
                // onLastOrderEmpty runs when the stream completes, whether or not a location was
                // emitted.
                compositeDisposable.add(locator.locate()  // 定位当前位置
                    .map(AddressVO::fromLocation)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onLastOrderLoaded, this::onLocateError, this::onLastOrderEmpty));
            }
            else {  // 已保存起点
                view.showOrigin(orderState.getOrigin());  // 显示地址
                // This presenter is itself registered for BusEvent, so in HOME this post reaches
                // onMapEvent, which reverse-geocodes the restored origin.
                EventBus.getDefault().post(new BusEvent(1001, orderState.getOrigin().getLatLng()));
            }
        }
        if (!active && orderState.getState() == HomeState.HOME) {
            // When active is false, the stored current address becomes the origin. In COMMON a
            // stored destination moves straight to CONFIRM through onLocationUpdated, while in
            // RENT the last passenger is loaded instead.
            compositeDisposable.add(addressRepository.getCurrentAddress()
                .map(AddressVO::fromEntity)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onCommonLocationLoaded, this::onCommonLocateError));
            if (orderState.getUseType() == RideType.COMMON) {
                compositeDisposable.add(addressRepository.getDestinationAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onLocationUpdated, this::onLocationUpdateError));
            }
            else if (orderState.getUseType() == RideType.RENT) {
                subscribeRentCar();
            }
        }

        // Re-entering CONFIRM while active restarts confirmation and recomputes the route and
        // estimate. The last passenger is loaded in CONFIRM regardless of active.
        if (active && orderState.getState() == HomeState.CONFIRM) {
            orderState.startConfirm();
            fetchRouteDistance();
        }
        if (orderState.getState() == HomeState.CONFIRM) {
            subscribeRentCar();
        }

        if (orderState.getState() == HomeState.WAITING) {  // 等待应答页面
            startCountdown();  // 倒计时
            orderRepository.removeCache(orderState.getOrderId());  // 清除缓存后重新查询订单
            // An order that is no longer pending sends the screen back home through onOrderPolled.
            compositeDisposable.add(orderRepository.getActiveOrder(CarType.EXPRESS, orderState.getOrderId())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onOrderPolled, Logger::error));
        }
    }

    private void onOrderPolled(OrderEntity order) {
        if (!OrderStatusUtil.isPending(order.getSubStatus())) {
            orderState.returnHome();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * prev is the number of seconds already elapsed when the countdown started, and next is the
     * tick index from 0, so the view shows the total seconds waited.
     */
    private void onCountdownTick(int prev, Long next) {
        view.showWaitingTime((int) next.longValue() + prev);
    }

    private void onCountdownError(Throwable t) {
        handleErrorRes(t, R.string.network_error, view);
    }

    private void onCountdownFinished() {
        view.showNoDriverDialog();
    }

    /**
     * 等待应答倒计时, 超过 5 分钟显示无车应答
     */
    private void startCountdown() {
        // A zero start time means no order start is recorded, so no countdown runs.
        if (orderState.getStartTime() == 0L) {
            return;
        }
        // Example: a start 120 s ago gives diffSecs 120, so take(180) emits ticks 0 to 179 and the
        // view shows 120 to 299, after which completion opens the no-driver dialog. Exactly 300
        // opens the dialog at once, and anything over 300 resets to home.
        int diffSecs = (int)((System.currentTimeMillis() - orderState.getStartTime()) / 1000L);
        if (diffSecs == 300) {
            view.showNoDriverDialog();
        }
        else if (diffSecs < 300) {
            // Stops an earlier countdown so two timers never update the view together.
            if (countdownTask != null && !countdownTask.isUnsubscribed()) {
                countdownTask.unsubscribe();
            }
            countdownTask = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .take(300 - diffSecs)
                .subscribe(sec -> onCountdownTick(diffSecs, sec), this::onCountdownError, this::onCountdownFinished);
            compositeDisposable.add(countdownTask);
        }
        else { // > 5min
            orderState.resetToHome();
        }
    }

    private void onOrderError(Throwable t) {
        handleErrorRes(t, R.string.network_error, view);
    }

    private void handleOrderStatus(OrderEntity origin) {
        // A pending order goes to orderState.requestOrder; any other status records the id and
        // returns home.
        if (OrderStatusUtil.isPending(origin.getSubStatus())) {
            orderState.requestOrder(origin.getUuid());
        }
        else {
            orderState.setOrderId(origin.getUuid());
            orderState.returnHome();
        }
    }

    public void loadOrderStatus() {
        // Any successful result ends the wait: stopWaiting cancels the countdown and resets to
        // home.
        compositeDisposable.add(orderRepository.fetchSetting(orderState.getOrderId(), null)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showProgress)
            .doAfterTerminate(this::hideProgress)
            .subscribe(result -> stopWaiting(result), this::onOrderError));
    }

    private void stopWaiting(String result) {
        if (countdownTask != null && !countdownTask.isUnsubscribed()) {
            countdownTask.unsubscribe();
        }
        orderState.resetToHome();
    }

    private void showProgress() {
        view.setLoading(true);
    }

    private void hideProgress() {
        view.hideLoadingView();
    }

    public void pollOrderStatus() {
        // Clears the cached entry for this order before fetching it; handleOrderStatus then
        // decides the next state.
        orderRepository.removeCache(orderState.getOrderId());
        compositeDisposable.add(orderRepository.getOrder(CarType.EXPRESS, orderState.getOrderId())
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showProgress)
            .doAfterTerminate(this::hideProgress)
            .subscribe(status -> handleOrderStatus(status), this::onOrderError));
    }

    private void applyRoute(long departTime, DrivePath path) {
        // Locale.CHINA keeps '.' as the decimal separator, so parseDouble accepts the text. For
        // example, 12345 m becomes 12.345 and then 12.3.
        planTrip = Double.parseDouble(String.format(Locale.CHINA, "%.01f", path.getDistance() / 1000.0F));
        // The cast applies before the division, so 754 becomes 12 minutes and the remainder is
        // dropped.
        planTime = (int)path.getDuration() / 60;
        // The estimate therefore always uses the route values just set.
        loadEstimate(departTime);
    }

    private void onRouteError(Throwable t) {
        handleErrorRes(t, R.string.network_error, view);
    }

    public void fetchRouteDistance() {
        // Both origin and destination must be set, because their coordinates are read without null
        // checks.
        AddressVO from = orderState.getOrigin();
        AddressVO to = orderState.getDestination();
        // Booking mode sends the chosen reservation time; otherwise it sends 0, the same value
        // disableCommonMode uses.
        long departTime = orderState.isExtraSelected() ? orderState.getReservationTime() : 0L;

        LatLonPoint source = new LatLonPoint(from.getLat(), from.getLng());  // 出发点
        LatLonPoint dest = new LatLonPoint(to.getLat(), to.getLng());  // 目的地
        compositeDisposable.add(locator.searchDriveRoute(source, dest)  // 计算路线距离, 完成后获取估价
            .map(ExpressHomePresenter::firstDrivePath)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(path -> applyRoute(departTime, path), this::onRouteError));
    }

    public void loadEstimate(long departTime) {
        // Outside fetchRouteDistance, this reuses planTrip and planTime from the last route, so
        // changing booking mode or time re-prices the same trip.
        HashMap<String, Object> params = new HashMap<>();
        params.put("planTrip", planTrip);  // 规划里程
        params.put("planTime", planTime);  // 规划时间
        params.put("departTime", departTime);  // 预约时间
        // orderState's adCode is the origin's, or null after a failed address match.
        params.put("adCode", orderState.getAdCode());  // 出发地编码
        compositeDisposable.add(orderRepository.estimateCost(CarType.EXPRESS, params)
            .map(CostVO::createFrom)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showEstimateLoading)
            .doAfterTerminate(this::hideEstimateLoading)
            .subscribe(this::applyCost, this::onEstimateError));
    }

    private void applyCost(CostVO costVO) {
        // These fields are what confirmOrder later sends, so the order matches the price shown.
        this.costVO = costVO;
        actPaid = costVO.getActPaid();
        carModelsLevelUuid = this.costVO.getCarModelsLevelUuid();
        totalFare = this.costVO.getTotalFare();
        couponMoney = this.costVO.getCouponMoney();
        view.showCostAndCoupons(actPaid, couponMoney, this.costVO.getDifferFare());
    }

    private void onEstimateError(Throwable t) {
        carModelsLevelUuid = null;
        // Code 20001 shows the server's own message; every other failure shows the generic
        // estimate-failure text.
        if (t instanceof RequestError) {
            if (((RequestError)t).getErrCode() == 20001) {
                view.showPlaceholder(t.getMessage());
            }
            else {
                view.showPlaceholder(view.getStringRes(R.string.estimates_of_failure));
            }

        }
        else {
            view.showPlaceholder(view.getStringRes(R.string.estimates_of_failure));
        }
    }

    private void showEstimateLoading() {
        view.setPriceLoading(true);
    }

    private void hideEstimateLoading() {
        view.setPriceLoading(false);
    }

    private static DrivePath firstDrivePath(DriveRouteResult route) {
        // Only the first path is used. An empty path list throws inside map, and RxJava delivers
        // that to onRouteError.
        return route.getPaths().get(0);
    }

    public void startLocationUpdates() {
        // throttleFirst passes at most one location per one-second window to postLocation.
        compositeDisposable.add(locator.locate()
            .compose(SchedulerProvider.applySchedulers())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ExpressHomePresenter::postLocation, this::onLocateTimerError));
    }

    private void onLocateTimerError(Throwable t) {
        handleErrorRes(t, R.string.locate_error, view);
    }

    /**
     * Unlike onCommonLocationLoaded, this also saves the fix as the repository's current address.
     */
    private void onLastOrderLoaded(AddressVO loc) {
        view.showOrigin(loc);
        addressRepository.setCurrentAddress(loc.toEntity());

        // The adCode is stored on orderState and is used for estimates and rent packages.
        orderState.setAdCode(loc.getAdCode());
        orderState.setOrigin(loc);
        orderState.postCenterLocation(loc.getLatLng());
    }

    private void onLocateError(Throwable t) {
        handleErrorRes(t, R.string.locate_error, view);
    }

    /**
     * Runs when the locate stream completes; in RENT it also shows the charter view and its time.
     */
    private void onLastOrderEmpty() {
        if (orderState.getUseType() == RideType.RENT) {
            view.switchToCharter();
            view.showRentTime(orderState.getReservationTime());
        }
    }

    /**
     * Restores a stored address as the origin without writing it back to the repository.
     */
    private void onCommonLocationLoaded(AddressVO loc) {
        view.showOrigin(loc);

        orderState.setAdCode(loc.getAdCode());
        orderState.setOrigin(loc);
        orderState.postCenterLocation(loc.getLatLng());
    }

    private void onCommonLocateError(Throwable t) {
        handleErrorRes(t, R.string.locate_error, view);
    }

    private void onLocationUpdated(AddressVO loc) {
        // A destination means the trip can be priced, so this enters CONFIRM, stops the nearby-car
        // timer and plans the route.
        orderState.setDestination(loc);
        orderState.startConfirm();
        cancelNearbyRefresh();
        fetchRouteDistance();
    }

    private void onLocationUpdateError(Throwable t) {
        handleErrorRes(t, R.string.locate_error, view);
    }

    public boolean isLocationEnabled() {
        return mapRepository.isLoggedIn();
    }

    public void switchToCommon() {
        // A booking stays a COMMON ride with extraSelected true; in CONFIRM the estimate is redone
        // with the reservation time.
        orderState.setUseType(RideType.COMMON);
        orderState.setExtraSelected(true);
        view.setBookingMode(true);
        view.showRentTime(orderState.getReservationTime());
        if (orderState.getState() == HomeState.CONFIRM) {
            loadEstimate(orderState.getReservationTime());
        }
    }

    public void disableCommonMode() {
        // Clears booking mode, so the re-estimate in CONFIRM sends departTime 0.
        orderState.setUseType(RideType.COMMON);
        orderState.setExtraSelected(false);
        view.setBookingMode(false);
        if (orderState.getState() == HomeState.CONFIRM) {
            loadEstimate(0L);  // 重新获取估价
        }
    }

    /**
     * 切换到包车状态
     */
    public void switchToRent() {
        orderState.setUseType(RideType.RENT);
        view.switchToCharter();
        view.showRentTime(orderState.getReservationTime());
    }

    /**
     * The counter argument is ignored. Each call turns one response into a single CarVO list via
     * flatMapIterable and toList.
     */
    private Observable<List<CarVO>> fetchNearbyCars(double lng, double lat, Long __) {
        return addressRepository.getNearbyCars(CarType.EXPRESS, lng, lat)
            .compose(SchedulerProvider.applySchedulers())
            .flatMapIterable(list -> toIterable(list))
            .map(CarVO::fromEntity)
            .toList();
    }

    private static void postNearbyCars(List carList) {
        EventBus.getDefault().post(new BusEvent(114, carList));
    }

    private static void postLocation(AMapLocation location) {
        EventBus.getDefault().post(new BusEvent(106, location));
    }

    public void startNearbyRefresh(double lng, double lat) {  // 每 15 秒刷新附近车辆
        cancelNearbyRefresh();
        // interval starts at 0, so the first fetch is immediate and later ones follow every 15
        // seconds. An error from any fetch ends the stream and is only logged, and no refresh runs
        // until startNearbyRefresh is called again.
        nearbyTimerTask = Observable.interval(0L, 15L, TimeUnit.SECONDS)
            .flatMap(counter -> fetchNearbyCars(lng, lat, counter))
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(list -> postNearbyCars(list), Logger::error);
        compositeDisposable.add(nearbyTimerTask);
    }

    private void cancelNearbyRefresh() {
        if (nearbyTimerTask != null && !nearbyTimerTask.isUnsubscribed()) {
            nearbyTimerTask.unsubscribe();
        }
    }

    private void onRentCarsError(Throwable t) {
        view.showPlaceholder(t.getMessage());
    }

    private void showRentCars(List items) {
        view.showResources(items);
    }

    /**
     * 包车, 获取可用的套餐列表
     */
    public void requestNearbyCars() {
        // Uses the adCode last set on orderState, which is null after a failed address match.
        compositeDisposable.add(orderRepository.listResources(CarType.EXPRESS, orderState.getAdCode(), null)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(this::showRentCars, this::onRentCarsError));
    }

    private void applyRentCar(PassengerVo passenger) {
        view.showPassenger(passenger);
        orderState.setOrderInfo(passenger);
    }

    /**
     * Fills both the view and orderState with the last saved passenger.
     */
    private void subscribeRentCar() {
        compositeDisposable.add(mapRepository.getLastPassenger()
            .map(PassengerVo::from)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(this::applyRentCar, Logger::error));
    }

    public void setRentCar(PassengerVo passenger) {
        // Records the passenger only in orderState; the view is not refreshed here.
        orderState.setOrderInfo(passenger);
    }

    public void setDepartTime(long reservationTime) {  // 记录预约时间为用户选择的时间
        orderState.setReservationTime(reservationTime);
        view.showRentTime(reservationTime);
        // In CONFIRM a new time re-prices the trip at once.
        if (orderState.getState() == HomeState.CONFIRM) {
            loadEstimate(reservationTime);
        }
    }

    public void loadCostFromCode(String estimateCode) {
        // Kept for confirmRentOrder, which sends it with the rent order.
        this.estimateCode = estimateCode;
        compositeDisposable.add(orderRepository.getCost(CarType.EXPRESS, estimateCode)
            .map(CostVO::createFrom)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showPriceLoading)
            .doAfterTerminate(this::hidePriceLoading)
            .subscribe(this::applyCost, this::onEstimateError));
    }

    private void showPriceLoading() {
        view.setPriceLoading(true);
    }

    private void hidePriceLoading() {
        view.setPriceLoading(false);
    }

    public void confirmRentOrder() {  // 包车下单
        // Origin and the locator's current location must be non-null. Nickname and mobile are null
        // when no passenger info is set.
        OrderRequest order = OrderRequest.forRent(orderState.getOrigin().toEntity(), orderState.getReservationTime(),
            orderState.getRemark(), orderState.getOrderInfo() == null ? null : orderState.getOrderInfo().getNickname(),
            orderState.getOrderInfo() != null ? orderState.getOrderInfo().getMobile() : null, estimateCode, orderState.getAdCode(),
            locator.getLocation().getLongitude(), locator.getLocation().getLatitude());
        orderRepository.createExpressRentalOrder(order)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showSubmitProgress)
            .doAfterTerminate(this::hideSubmitProgress)
            .subscribe(origin -> onRentOrderCreated(origin), e -> onSubmitError(e));
    }

    private void onRentOrderCreated(OrderEntity origin) {
        // Posts event 305 first, then applies the same pending check as onOrderSubmitted.
        EventBus.getDefault().post(new BusEvent(305));
        if (OrderStatusUtil.isPending(origin.getSubStatus())) {
            orderState.requestOrder(origin.getUuid());
        }
        else {
            orderState.setOrderId(origin.getUuid());
            orderState.returnHome();
        }
    }

    public void confirmOrder() {  // 提交订单, 前往等待应答页面
        // Combines origin, destination and booking flags with the route and cost fields from the
        // last applyRoute and applyCost. departTime is the reservation time only in booking mode.
        OrderRequest order = OrderRequest.of(orderState.getOrigin().toEntity(), orderState.getDestination().toEntity(),
            orderState.isExtraSelected(), orderState.isExtraSelected() ? orderState.getReservationTime() : 0L,
            orderState.getRemark(), orderState.getOrderInfo() == null ? null : orderState.getOrderInfo().getNickname(),
            orderState.getOrderInfo() != null ? orderState.getOrderInfo().getMobile() : null, carModelsLevelUuid, planTrip, actPaid, orderState.getAdCode(),
            planTime, locator.getLocation().getLongitude(), locator.getLocation().getLatitude(), totalFare, couponMoney, null);
        orderRepository.createExpressOrder(order)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showSubmitProgress)
            .doAfterTerminate(this::hideSubmitProgress)
            .subscribe(origin -> onOrderSubmitted(origin), e -> onSubmitError(e));
    }

    private static <T> Iterable<T> toIterable(List<T> sequence) {
        // Returns the same list typed as Iterable, as flatMapIterable requires.
        return sequence;
    }

    private void onSubmitError(Throwable t) {
        // Code 20002 shows the server message in a dialog. This branch casts view to
        // ExpressHomeFragment, so the view must be that fragment.
        if (t instanceof RequestError && ((RequestError)t).getErrCode() == 20002) {
            new ConfirmDialog(((ExpressHomeFragment)view).getActivity(), null, t.getMessage(), "好的")
                .setConfirmListener(Dialog::dismiss)
                .show();
        }
        else {
            handleErrorRes(t, R.string.network_error, view);
        }
    }

    private void hideSubmitProgress() {
        view.hideLoadingView();
    }

    private void onOrderSubmitted(OrderEntity origin) {
        if (OrderStatusUtil.isPending(origin.getSubStatus())) {  // 切换到 Waiting 状态
            orderState.requestOrder(origin.getUuid());
        }
        else {
            orderState.setOrderId(origin.getUuid());
            orderState.returnHome();
        }
    }

    private void showSubmitProgress() {
        view.setLoading(true);
    }

    private void resetState() {
        // Clears the route values and both saved copies of the passenger so the next trip starts
        // without them.
        planTime = 0;
        planTrip = 0.0;
        view.resetConfirm();
        mapRepository.saveLastPassenger(null);
        orderState.setOrderInfo(null);

        view.hideLoadingView();
    }

    // 按页面状态通知地图调整显示区域
    public void postMapPadding() {
        // Padding values differ between CONFIRM and WAITING; nothing is posted in HOME.
        if (orderState.getState() == HomeState.CONFIRM) {
            EventBus.getDefault().post(new BusEvent(102, Integer.valueOf(96), Integer.valueOf(218)));
        }
        else if (orderState.getState() == HomeState.WAITING) {
            EventBus.getDefault().post(new BusEvent(102, Integer.valueOf(135), Integer.valueOf(50)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(BusEvent event) {
        // Only code 1001 while in HOME starts geocoding.
        if (event.code == 1001 && orderState.getState() == HomeState.HOME) {  // 首页生效
            if (geocodeTask != null) {
                geocodeTask.unsubscribe();  // only the newest map centre's address counts
            }
            // filter plus first keeps the first result in an open city. If none passes, first
            // fails with "Sequence contains no elements", which onAddressMatchError treats as a
            // closed city. The match is saved as the current address before mapping, and any error
            // clears it.
            compositeDisposable.add(geocodeTask = locator.reverseGeocode((LatLng)event.data)
                .filter(this::isCityOpen)
                .first()
                .doOnNext(this::setDestination)
                .doOnError(this::clearAddress)
                .map(AddressVO::fromEntity)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onAddressMatched, this::onAddressMatchError));
        }
    }

    private void onAddressMatched(AddressVO matched) {
        // This runs before setAdCode, so it compares against the previous adCode; rent packages
        // reload only when the area changed.
        if (orderState.getUseType() == RideType.RENT && !matched.getAdCode().equals(orderState.getAdCode())) {
            requestNearbyCars();
        }
        view.showOrigin(matched);

        orderState.setAdCode(matched.getAdCode());
        orderState.setOrigin(matched);
        // Event 200 is posted only after origin and adCode are updated.
        EventBus.getDefault().post(new BusEvent(200));
    }

    private void onAddressMatchError(Throwable t) {
        // Clearing the adCode leaves later estimates and package lookups without an adCode.
        orderState.setAdCode(null);
        if (orderState.getUseType() == RideType.RENT) {
            view.showPlaceholder("暂无套餐");
        }

        // 城市不支持
        if ("Sequence contains no elements".equals(t.getMessage())) {
            view.showCityClosed();
            EventBus.getDefault().post(new BusEvent(201));
        }
        else {
            // Any other failure clears the shown origin.
            view.showOrigin(null);
            EventBus.getDefault().post(new BusEvent(202));
        }
    }

    private void setDestination(AddressEntity entity) {
        addressRepository.setCurrentAddress(entity);
    }

    private void clearAddress(Throwable t) {
        addressRepository.setCurrentAddress(null);
    }

    /**
     * 城市是否已开通业务
     */
    private Boolean isCityOpen(AddressEntity entity) {
        // Linear match of the geocoded city against the resource names; with an empty list, every
        // city counts as closed.
        for (int i = 0; i < resources.size(); i++) {
            if (entity.getCity().equals(resources.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Code 101 changes state only while waiting; anywhere else it is just logged.
        if (event.code == 101) {
            if (orderState.getState() == HomeState.WAITING) {
                orderState.returnHome();
            }
            else {
                Logger.error("ExpressHomePresenter#onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        // Codes 100, 5 and 3 reset the confirm data before switching the view, while 4 shows
        // CONFIRM and keeps it. Code 10 restarts the countdown from the stored start time, and
        // unlisted codes are ignored.
        switch (event.code) {
            case 100:
                resetState();
                view.openOrderDetail((String)event.data);
                break;
            case 4:
                view.showState(HomeState.CONFIRM);
                break;
            case 5:
                resetState();
                view.showState(HomeState.WAITING);
                break;
            case 8:
                view.showNoResponseDialog();
                break;
            case 3:
                resetState();
                view.showState(HomeState.HOME);
                break;
            case 10:
                startCountdown();
                break;
        }
    }

}
