/*
 * Drives the moving-service home screen through the HOME, CONFIRM and WAITING states it reads from
 * and advances through the shared OrderManager. onStart chooses its work by the current state and
 * the inherited active flag: it locates the origin, loads car types and polls nearby drivers,
 * loads a note, or counts down and watches a pending order. fetchCost reads distance and planTime,
 * which onRouteLoaded sets and resetState zeroes, so planRoute must run first for a real estimate.
 * The cost result stores levelUuid and paid, which submitOrder sends. The presenter is registered
 * on the default EventBus from onStart to onDestroy, answering map, socket and UI events and
 * posting location, driver and padding events, and most subscriptions go into the inherited
 * compositeDisposable.
 */
package com.teldevia.passenger.module.home.move;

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
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.CostVO;
import com.teldevia.passenger.module.vo.FloorVo;

import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;

import account.AccountManager;
import address.AddressRepository;
import app.inject.BasePresenter;
import cache.CacheStore;
import util.SchedulerProvider;
import app.location.AmapLocationManager;
import log.Logger;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;
import app.ride.CarType;
import passenger.order.OrderManager;
import status.OrderStatusUtil;

import rx.Observable;
import rx.Subscription;

import request.OrderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovePresenter extends BasePresenter {

    /**
     * Package-visible and not set by the constructor; it is assigned after construction and
     * onStart reads it on the active path, so it must be set before onStart runs.
     */
    CacheStore cacheStore;

    private MoveView view;
    private AmapLocationManager mapService;
    private AddressRepository addressRepo;
    private CachingOrderRepository orderRepo;
    private PassengerRepository wordRepo;
    private OrderManager orderState;
    /**
     * Last estimate accepted by onCostLoaded; onCostError does not clear it.
     */
    CostVO cost;
    /**
     * Open-city entries for the move service, found in onStart. isInServiceCity matches picked
     * addresses against their names, so while this list is empty every map pick is rejected.
     */
    private List<ResourcesEntity> resources = new ArrayList<>();

    /**
     * Kilometres to one decimal, set by onRouteLoaded and zeroed by resetState; fetchCost and
     * submitOrder both send it.
     */
    private double distance;
    /**
     * Whole minutes of the planned route, set by onRouteLoaded and zeroed by resetState; only
     * fetchCost sends it.
     */
    private int planTime;
    /**
     * Level uuid last passed to fetchEstimates; the booking toggles, setDepartTime and
     * onRouteLoaded reuse it, and it stays null until fetchEstimates first runs.
     */
    private String estimateKey;
    /**
     * Floor ids stored by planRoute and reused by setDepartTime and submitOrder.
     */
    private String moveInFloorId;
    private String moveOutFloorId;
    /**
     * Both come from the last successful cost; onCostError nulls levelUuid but leaves paid
     * unchanged.
     */
    private String levelUuid;
    private double paid;

    /**
     * Held in fields so that starting a new countdown or poll can unsubscribe the previous one
     * first.
     */
    private Subscription timerDisposable;
    private Subscription pollDisposable;

    /**
     * Only stores the collaborators; cacheStore is left unset.
     */
    public MovePresenter(MoveView view,
                  AmapLocationManager mapService,
                  AddressRepository addressRepository,
                  AccountManager accountManager,
                  CachingOrderRepository orderRepository,
                  PassengerRepository passengerRepository,
                  OrderManager orderManager) {

        this.view = view;
        this.mapService = mapService;
        this.addressRepo = addressRepository;
        this.orderRepo = orderRepository;
        this.wordRepo = passengerRepository;
        this.orderState = orderManager;

    }

    /**
     * Registration comes first so that events posted by the callbacks below, such as the position
     * event in onHomeAddressesLoaded, reach this presenter's own subscribers.
     */
    @Override public void onStart() {
        // 订阅事件总线
        EventBus.getDefault().register(this);

        orderState.setCarCategory(CarType.MOVE);

        view.setMoveState(orderState.getState());
        view.setBookingMode(orderState.isExtraSelected());
        if (orderState.isExtraSelected()) {
            view.showBookingTime(orderState.getReservationTime());
        }

        // The map locate button shows only in the HOME state.
        orderState.postBusy(orderState.getState() == HomeState.HOME);

        // Looks in the cached open-city list for the first entry whose type equals the move code.
        // If the list is null or has no such entry, resources keeps its earlier value, which
        // starts as an empty list.
        if (active) {
            List<BusinessEntity> businessEntityList =
                    cacheStore.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
            if (businessEntityList != null){
                for (BusinessEntity entity : businessEntityList){
                    if (CarType.toCode(CarType.MOVE) == entity.getType()){
                        resources = entity.getResources();
                        break;
                    }
                }
            }
        }

        // concat subscribes to the live locate only after the cached current address completes,
        // and takeFirst unsubscribes at the first non-null address. A cached address therefore
        // prevents any locate, and if neither stream yields one, nothing reaches
        // onHomeAddressesLoaded.
        if(active && orderState.getState() == HomeState.HOME) {
            compositeDisposable.add(
                Observable.concat(
                    addressRepo.getCurrentAddress()
                        .map(AddressVO::fromEntity)
                        .compose(SchedulerProvider.applySchedulers()),
                    mapService.locate()
                        .doOnNext(e -> postLocationUpdate(e))
                        .map(AddressVO::fromLocation)
                        .compose(SchedulerProvider.applySchedulers())
                )
                .takeFirst(vo -> isValidAddress(vo))
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(vo -> onHomeAddressesLoaded(vo), e -> onHomeLocateError(e))
            );
        }

        // On the inactive path the origin and destination load in parallel from the repository
        // with no live locate, and a destination result moves the flow on to confirm.
        if(!active && orderState.getState() == HomeState.HOME) {
            compositeDisposable.add(
                addressRepo.getCurrentAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(vo -> onHomeAddressLoaded(vo), e-> onHomeAddressError(e))
            );

            compositeDisposable.add(
                addressRepo.getDestinationAddress()
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(vo -> onConfirmAddressLoaded(vo), e -> onConfirmAddressError(e))
            );
        }

        // Re-enters confirm, reloads car types and polls drivers around the stored origin.
        if(active && orderState.getState() == HomeState.CONFIRM) {
            orderState.startConfirm();
            loadResources();
            startDriverPolling(orderState.getOrigin().getLng(), orderState.getOrigin().getLat());
        }

        if(!active && orderState.getState() == HomeState.CONFIRM) {
            compositeDisposable.add(
                wordRepo.getWord()
                    .compose(SchedulerProvider.applySchedulers())
                    .switchIfEmpty(Observable.error(new Throwable("no word")))
                    .subscribe(word -> onWordLoaded(word), e -> onWordError(e))
            );
        }

        // Runs whether or not the presenter is active: it resumes the countdown from the order's
        // start time and watches the order's sub-status.
        if(orderState.getState() == HomeState.WAITING) {
            startCountdown();
            // 状态轮询监听
            orderRepo.removeCache(orderState.getOrderId());

            // 状态订阅
            compositeDisposable.add(
                orderRepo.getActiveOrder(CarType.MOVE, orderState.getOrderId())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(order -> onOrderWaitingUpdated(order), e -> Logger.log(e))
            );
        }

    }

    /**
     * Unregistering here pairs with the registration in onStart, so a started presenter receives
     * no bus events after it is destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        // 解绑事件总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles code 1001 only in HOME, and expects its data to be a LatLng, as
     * onHomeAddressesLoaded posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(BusEvent event) {
        if (event.code == 1001 && orderState.getState() == HomeState.HOME) {
            compositeDisposable.add(
                mapService.reverseGeocode((LatLng) event.data)
                    .filter(entity -> isInServiceCity(entity))
                    .first()
                    .doOnNext(entity -> onAddressPicked(entity))
                    .doOnError(e -> onAddressPickFailed(e))
                    .map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(vo -> onOrderAddressLoaded(vo), e -> onAddressLoadFailed(e))
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Only code 101 is handled; in any state other than WAITING the event is just logged.
        if (event.code == 101) {
            if (orderState.getState() == HomeState.WAITING) {
                orderState.returnHome();
            } else {
                Logger.log("onSocketEvent(): \u4e0d\u5728\u7b49\u5f85\u5e94\u7b54\u9875\u9762\uff0c\u6536\u5230\u8ba2\u5355\u88ab\u62a2\u7684\u63a8\u9001");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        // Codes 3, 5 and 100 clear route, cost and note state first; code 4 switches to confirm
        // without clearing, and codes not listed are ignored.
        switch (event.code) {
            case 3:
                resetState();
                view.setMoveState(HomeState.HOME);
                break;
            case 4:
                view.setMoveState(HomeState.CONFIRM);
                break;
            case 5:
                resetState();
                view.setMoveState(HomeState.WAITING);
                break;
            case 8:
                view.showNoResponseDialog();
                break;
            case 10:
                startCountdown();
                break;
            case 100:
                resetState();
                view.openOrderDetail((String) event.data);
                break;
        }
    }

    /**
     * The interval tick t is not used; each tick makes a fresh nearby-cars request, and toList
     * emits one list, possibly empty, once that request completes.
     */
    private Observable<List<CarVO>> fetchDriverPositions(double lng, double lat, Long t) {
        return
            addressRepo.getNearbyCars(CarType.MOVE, lng, lat)
                .compose(SchedulerProvider.applySchedulers())
                .flatMapIterable(list -> list)
                .map(CarVO::fromEntity)
                .toList();
    }

    /**
     * Sends the stored distance and planTime with the given time, level and floor ids. A
     * departTime of 0 marks an immediate trip, as planRoute computes it.
     */
    public void fetchCost(long departTime, String levelUuid, String startFloorId, String endFloorId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("planTrip", distance);
        params.put("planTime", planTime);
        params.put("departTime", departTime);
        params.put("levelUuid", levelUuid);
        params.put("adCode", orderState.getAdCode());
        params.put("moveOutFlooId", startFloorId);
        params.put("moveInFlooId", endFloorId);


        compositeDisposable.add(
                orderRepo.estimateCost(CarType.MOVE, params)
                        .map(CostVO::createFrom)
                        .compose(SchedulerProvider.applySchedulers())
                        .doOnSubscribe(() -> showMatchLoading())
                        .doAfterTerminate(() -> hideLoadingOverlay())
                        .subscribe(cost -> onCostLoaded(cost), e -> onCostError(e))
        );
    }

    /**
     * Keeps at most one poll alive by unsubscribing the previous one before starting another.
     */
    public void startDriverPolling(double lng, double lat) {
        if(pollDisposable != null && !pollDisposable.isUnsubscribed()) {
            pollDisposable.unsubscribe();
        }
        // An initial delay of 0 gives an immediate fetch, then one every 15 seconds; any error
        // ends the poll after being logged.
        pollDisposable = Observable.interval(0L, 15L, TimeUnit.SECONDS)
            .flatMap(t -> fetchDriverPositions(lng, lat, t))
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(vos -> postDriversEvent(vos), Logger::log);

        compositeDisposable.add(pollDisposable);
    }

    /**
     * Loads the move car types, not the open-city resources, and re-collects them so the view gets
     * a single list.
     */
    public void loadResources() {
        compositeDisposable.add(
            orderRepo.listCarTypes(CarType.MOVE)
                .flatMapIterable(list -> list)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showWaitingIndicator())
                .doAfterTerminate(() -> onRouteFinished())
                .subscribe(list -> onServicesLoaded(list), e -> onResourcesNetworkError(e))
        );
    }

    /**
     * The level uuid is stored before the request, so the booking toggles and cost requests reuse
     * it even if this load fails.
     */
    public void fetchEstimates(String levelUuid) {

        this.estimateKey = levelUuid;

        compositeDisposable.add(
            orderRepo.listFloors(orderState.isExtraSelected() ? 2 : 1, levelUuid, orderState.getAdCode())
                .flatMapIterable(list -> list)
                .map(FloorVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showEstimateLoading())
                .doAfterTerminate(() -> onEstimateFinished())
                .subscribe(list -> onEstimateLoaded(list), e -> onEstimateError(e))
        );
    }

    /**
     * In CONFIRM, the floors are reloaded for the stored level because the request depends on the
     * booking flag.
     */
    public void enableBooking() {
        orderState.setExtraSelected(true);
        view.setBookingMode(true);
        view.showBookingTime(orderState.getReservationTime());
        if(orderState.getState() == HomeState.CONFIRM) {
            fetchEstimates(estimateKey);
        }
    }

    /**
     * Unlike enableBooking, this leaves the shown time alone; the stored reservation time stays in
     * orderState but is ignored by planRoute and submitOrder while booking is off.
     */
    public void disableBooking() {
        // 立即 -> 重置
        orderState.setExtraSelected(false);
        view.setBookingMode(false);

        if(orderState.getState() == HomeState.CONFIRM) {
            fetchEstimates(estimateKey);
        }
    }

    /**
     * throttleFirst passes at most one location per second on to the bus.
     */
    public void startLocating() {
        compositeDisposable.add(
            mapService.locate()
                .compose(SchedulerProvider.applySchedulers())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(e -> postLocationEvent(e), e -> onLocateError(e))
        );
    }

    /**
     * CONFIRM adds 45 to 218 in booking mode, so it posts 263, or 218 without booking; WAITING
     * posts 135 and 50, and every other state posts 48 and 218.
     */
    public void postBottomPadding() {
        if(orderState.getState() == HomeState.CONFIRM) {
            int padding = (orderState.isExtraSelected() ? 45 : 0) + 218;
            EventBus.getDefault().post(new BusEvent(102, 48, padding));
        } else if(orderState.getState() == HomeState.WAITING) {
            EventBus.getDefault().post(new BusEvent(102, 135, 50));
        } else {
            EventBus.getDefault().post(new BusEvent(102, 48, 218));
        }

    }

    /**
     * Clears the order's cache entry and fetches it fresh. Like order creation, a pending
     * sub-status moves on to requestOrder, and any other status keeps the id and returns home.
     */
    public void matchDriver() {

        // 状态轮询监听
        orderRepo.removeCache(orderState.getOrderId());
        compositeDisposable.add(
                orderRepo.getOrder(CarType.MOVE, orderState.getOrderId())
                        .compose(SchedulerProvider.applySchedulers())
                        .doOnSubscribe(() -> showLoading())
                        .doAfterTerminate(() -> hideLoading())
                        .subscribe(passengerVo -> onOrderStatusLoaded(passengerVo), e -> onOrderStatusNetworkError(e))
        );

    }

    /**
     * Stores the floor ids for later cost and order requests, routes from origin to destination,
     * and hands the route on to onRouteLoaded.
     */
    public void planRoute(String moveoutFloorId, String moveinFloorId) {

        moveOutFloorId = moveoutFloorId;
        moveInFloorId = moveinFloorId;
        AddressVO origin = orderState.getOrigin();
        AddressVO destination = orderState.getDestination();

        // Captured when planRoute is called: the reservation time in booking mode, otherwise 0.
        long departTime = orderState.isExtraSelected() ? orderState.getReservationTime() : 0L;
        // LatLonPoint takes latitude first.
        LatLonPoint start = new LatLonPoint(origin.getLat(), origin.getLng());
        LatLonPoint end = new LatLonPoint(destination.getLat(), destination.getLng());

        compositeDisposable.add(
            // 数据请求
            mapService.searchDriveRoute(start, end)
                .map(MovePresenter::firstDrivePath)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showRouteLoading())
                .doAfterTerminate(() -> hideRouteLoading())
                .subscribe(drivePath -> onRouteLoaded(departTime, moveoutFloorId, moveinFloorId, drivePath), e -> onRouteNetworkError(e))
        );
    }

    /**
     * The new time is stored and shown; in CONFIRM the cost is fetched again with the stored
     * level, floors, distance and planTime.
     */
    public void setDepartTime(long departTime) {
        orderState.setReservationTime(departTime);
        view.showBookingTime(departTime);

        if(orderState.getState() == HomeState.CONFIRM) {
            fetchCost(departTime, estimateKey,moveOutFloorId,moveInFloorId);
        }
    }

    /**
     * Sends levelUuid and paid from the last cost result, so a failed estimate sends a null level.
     * The reservation time is sent only in booking mode, otherwise 0.
     */
    public void submitOrder() {
        OrderRequest order = OrderRequest.create(orderState.getOrigin().toEntity(),
                orderState.getDestination().toEntity(),
                orderState.isExtraSelected(),
                orderState.isExtraSelected() ? orderState.getReservationTime() : 0L,
                orderState.getRemark(),
                levelUuid, distance, paid);
        order.setMoveInFloorId(moveInFloorId);
        order.setMoveOutFloorId(moveOutFloorId);

        orderRepo.createMoveOrder(order)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showOrderLoading())
                .doAfterTerminate(() -> hideOrderLoading())
                .subscribe(data -> onOrderCreated(data), e -> onOrderCreateNetworkError(e));
    }

    public void setRemark(final String s) {
        orderState.setRemark(s);
    }
    /**
     * 检查地址存不存在
     * @param vo 地址实体
     * @return 地址不为空
     */
    private static Boolean isValidAddress(AddressVO vo) { return vo != null; }

    /**
     * Unlike onHomeAddressLoaded, this writes the address back to the repository as current and
     * posts its position.
     */
    private void onHomeAddressesLoaded(AddressVO vo) {

        view.showOrigin(vo);
        // 手动更新 currentAddress
        addressRepo.setCurrentAddress(vo.toEntity());

        orderState.setAdCode(vo.getAdCode());
        orderState.setOrigin(vo);
        orderState.postCenterLocation(vo.getLatLng());

        // This presenter is itself subscribed to BusEvent, so the post also reaches onMapEvent,
        // which reverse-geocodes the position if the state is still HOME.
        EventBus.getDefault().post(new BusEvent(1001, vo.getLatLng()));
    }

    private void onHomeLocateError(Throwable throwable) {
        handleErrorRes(throwable, R.string.locate_error, view);
    }

    private void onHomeAddressLoaded(AddressVO vo) {
        view.showOrigin(vo);
        orderState.setAdCode(vo.getAdCode());
        orderState.setOrigin(vo);
        orderState.postCenterLocation(vo.getLatLng());
    }

    private void onHomeAddressError(Throwable throwable) {
        handleErrorRes(throwable, R.string.locate_error, view);
    }

    /**
     * A stored destination skips the pick step: it enters confirm and loads the car types.
     */
    private void onConfirmAddressLoaded(AddressVO vo) {
        orderState.setDestination(vo);
        orderState.startConfirm();
        loadResources();
    }

    private void onConfirmAddressError(Throwable throwable) {
        handleErrorRes(throwable, R.string.locate_error, view);
    }

    /**
     * Accepts an address only when its city equals a resource name exactly; an empty resource list
     * rejects every address.
     */
    private Boolean isInServiceCity(AddressEntity addressEntity){
        for (int i = 0; i < resources.size(); i++){
            if (addressEntity.getCity().equals(resources.get(i).getName())){
                return true;
            }
        }
        return false;
    }

    private void onAddressPicked(AddressEntity entity) {
        addressRepo.setCurrentAddress(entity);
    }

    private void onAddressPickFailed(Throwable e) {
        addressRepo.setCurrentAddress(null);
    }

    private void onOrderAddressLoaded(AddressVO vo) {
        view.showOrigin(vo);
        EventBus.getDefault().post(new BusEvent(200));
    }

    /**
     * The message is the one first() raises when the city filter leaves nothing; code 201 follows
     * a home reset, and code 202 follows any other failure, which clears the shown origin.
     */
    private void onAddressLoadFailed(Throwable e) {
        // 如果为空则重置回首页
        if("Sequence contains no elements".equals(e.getMessage())) {
            view.resetHome();
            EventBus.getDefault().post(new BusEvent(201));

        } else {
            view.showOrigin(null);
            EventBus.getDefault().post(new BusEvent(202));
        }
    }
    private void onWordLoaded(String word) {
        view.setWords(word);
    }

    /**
     * Errors other than "no word" leave the note unchanged.
     */
    private void onWordError(Throwable throwable) {
        if("no word".equals(throwable.getMessage())) {
            view.setWords(null);
        }
    }

    /**
     * 轮询订阅获取
     * @param order 订单实体
     */
    private void onOrderWaitingUpdated(OrderEntity order) {
        // Any sub-status that OrderStatusUtil does not count as pending sends the flow back home.
        if(!OrderStatusUtil.isPending(order.getSubStatus())) {
            orderState.returnHome();
        }
    }

    /**
     * Cancels the current order (fetchSetting, with no message). Success stops the
     * countdown and clears the order.
     */
    public void queryOrderStatus() {
        // Calls fetchSetting with the order id and a null second argument; any successful reply,
        // whatever its text, ends the wait in onQueryResult.
        compositeDisposable.add(
            orderRepo.fetchSetting(orderState.getOrderId(), null)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showQueryLoading())
                .doAfterTerminate(() -> onQueryFinished())
                .subscribe(str -> onQueryResult(str), e -> onQueryError(e))
        );
    }

    private void onQueryError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * The status text is not inspected: the countdown is stopped before resetToHome so it cannot
     * later show the no-driver dialog.
     */
    private void onQueryResult(String status) {
        if(timerDisposable != null && !timerDisposable.isUnsubscribed()) {
            timerDisposable.unsubscribe();
        }
        orderState.resetToHome();
    }

    /**
     * 等待应答计时，剩余不足 10 秒时直接提示无司机
     */
    private void startCountdown() {
        // A start time of 0 means no timestamp, so no timer or dialog is started.
        if (orderState.getStartTime() == 0L) {
            return;
        }
        // The wait lasts 300 seconds. For example, an order started 120 s ago gives elapsed 120,
        // which passes the check since 130 < 300; at 290 s or more the dialog shows at once.
        int elapsed = (int) ((System.currentTimeMillis() - orderState.getStartTime()) / 1000L);
        if (elapsed + 10 >= 300) {
            view.showNoDriverDialog();
        } else {
            // Kept in a field so onQueryResult, or the next start, can stop it.
            if (timerDisposable != null && !timerDisposable.isUnsubscribed()) {
                timerDisposable.unsubscribe();
            }
            // Ticks every second from 0 for 300 - elapsed ticks, so elapsed 120 gives ticks 0 to
            // 179, showing 120 to 299, and then completion shows the dialog.
            timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .take(300 - elapsed)
                .subscribe(t -> updateCountdown(elapsed, t), e -> onCountdownNetworkError(e), () -> onCountdownFinished());
            compositeDisposable.add(timerDisposable);
        }
    }

    /**
     * The first argument holds the seconds already elapsed at start, and the shown value is that
     * plus the tick count.
     */
    private void updateCountdown(int reservationTime, Long elapsed) {
        view.updateWaitingTime((int) elapsed.longValue() + reservationTime);
    }

    private void onCountdownFinished() {
        view.showNoDriverDialog();
    }

    private void onCountdownNetworkError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onRouteNetworkError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * A pending order goes on to the request; otherwise its id is kept and the flow returns home.
     */
    private void onOrderCreated(OrderEntity order) {
        if(OrderStatusUtil.isPending(order.getSubStatus())) {
            orderState.requestOrder(order.getUuid());
        } else {
            orderState.setOrderId(order.getUuid());
            orderState.returnHome();
        }
    }

    private void onOrderCreateNetworkError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }



    /**
     * Drivers go out under code 114; both location helpers below post code 106, so the live locate
     * and startLocating reach the same listeners.
     */
    private static void postDriversEvent(List<CarVO> drivers) {
        EventBus.getDefault().post(new BusEvent(114, drivers));
    }

    private static void postLocationEvent(AMapLocation location) {
        EventBus.getDefault().post(new BusEvent(106, location));
    }

    private static void postLocationUpdate(AMapLocation l) {
        EventBus.getDefault().post(new BusEvent(106, l));
    }

    private void onLocateError(Throwable e) {
        handleErrorRes(e, R.string.locate_error, view);
    }

    private void onOrderStatusLoaded(OrderEntity order) {
        if(OrderStatusUtil.isPending(order.getSubStatus())) {
            orderState.requestOrder(order.getUuid());
        } else {
            orderState.setOrderId(order.getUuid());
            orderState.returnHome();
        }
    }

    private void onOrderStatusNetworkError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    /**
     * Takes only the first path; an empty path list throws inside map and arrives at
     * onRouteNetworkError.
     */
    private static DrivePath firstDrivePath(DriveRouteResult res) {
        return res.getPaths().get(0);
    }

    private void onRouteLoaded(long departTime, String startFloorId, String endFloorId, DrivePath path) {
        // 更新计算后的里程数
        distance = Double.parseDouble(String.format(Locale.CHINA, "%.01f", path.getDistance() / 1000f));
        // 更新耗时
        planTime = (int) path.getDuration() / 60;

        fetchCost(departTime, estimateKey, startFloorId, endFloorId);
    }

    /**
     * Clears the route figures and the note in both view and repository; levelUuid, paid, the
     * floor ids and estimateKey are kept.
     */
    private void resetState() {

        planTime = 0;
        distance = 0d;

        view.setWords(null);
        view.resetConfirm();

        wordRepo.setWord(null);

        view.hideLoadingView();
    }

    private void onServicesLoaded(List<CarTypeEntity> list) {
        view.showCarTypes(list);
    }

    /**
     * The estimate, cost and car-type loads pass false to setLoading, while the route, order,
     * query and match loads pass true.
     */
    private void showEstimateLoading() {
        view.setLoading(false);
    }

    private void onEstimateFinished() {
        view.hideLoadingView();
    }

    private void onEstimateLoaded(List<FloorVo> serviceList) {
        view.showFloors(serviceList);
    }

    private void onEstimateError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void showOrderLoading() {
        view.setLoading(true);
    }

    private void hideOrderLoading() {
        view.hideLoadingView();
    }

    private void showRouteLoading() {
        view.setLoading(true);
    }

    private void hideRouteLoading() {
        view.hideLoadingView();
    }

    private void onResourcesNetworkError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void showQueryLoading() {
        view.setLoading(true);
    }

    private void onQueryFinished() {
        view.hideLoadingView();
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onCostLoaded(CostVO cost) {
        this.cost = cost;
        paid = this.cost.getActPaid();
        levelUuid =this.cost.getCarModelsLevelUuid();
        // A null coupon amount is shown as 0.0.
        if (this.cost.getCouponMoney() != null){
            view.showCostAndCoupons(paid,this.cost.getCouponMoney());
        }else {
            view.showCostAndCoupons(paid,0.0);
        }

    }

    private void onCostError(Throwable e) {
        // Clearing the level means a later submitOrder sends a null level until a new estimate
        // succeeds.
        levelUuid = null;
        // For error code 20001 the server's own message is shown; any other failure shows the
        // generic estimate-failure string.
        if(e instanceof RequestError && ((RequestError) e).getErrCode() == 20001) {
            view.showUnavailable(e.getMessage());
        } else {
            view.showUnavailable(view.getStringRes(R.string.estimates_of_failure));
        }
    }

    private void showMatchLoading() {
        view.setLoading(false);
    }

    private void showWaitingIndicator() {
        view.setLoading(false);
    }

    private void onRouteFinished() {
        view.hideLoadingView();
    }

    private void hideLoadingOverlay() {
        view.hideLoadingView();
    }

}
