/*
 * Drives the truck-booking home screen through the HOME, CONFIRM and WAITING states kept in the
 * OrderManager store, and sends the results to a TruckView. onStart registers on EventBus and
 * restores the phase. Depending on the state and the inherited active flag, it then locates the
 * user, restores saved addresses, loads trucks and starts polling, or resumes the waiting
 * countdown. In the confirm flow, loadRoute fills planTrip and planTime and then calls
 * requestCost, whose result supplies the actualPaid and carModelsLevelUuid that submitOrder sends.
 * EventBus links the steps: a located point is posted as event 1001 and comes back through
 * onMapEvent for reverse geocoding and the open-city check, while UiEvent codes switch the view
 * phase.
 */
package com.teldevia.passenger.module.home.truck;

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

import app.inject.BasePresenter;

import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;

import account.AccountManager;
import log.Logger;
import rx.schedulers.Schedulers;
import address.AddressRepository;
import passenger.PassengerRepository;
import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;
import rx.Observable;
import rx.Subscription;
import passenger.order.OrderManager;
import status.OrderStatusUtil;
import cache.CacheStore;
import util.SchedulerProvider;
import request.OrderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TruckPresenter extends BasePresenter {

  /**
   * Package-private so the members injector can assign it. It must be set before onStart reads the
   * open-city list from it when active.
   */
  CacheStore dependency;

  private TruckView view;

  /**
   * Planned route distance in kilometres, rounded to one decimal. onRoutePlanned sets it,
   * resetPlan zeroes it, and both the cost estimate and the submitted order send it.
   */
  private double planTrip;

  /**
   * Planned drive time in whole minutes from the last route, sent with each cost request. It is 0
   * after resetPlan.
   */
  private int planTime;

  /**
   * Kept so that startCountdown can cancel a running countdown before starting another, and
   * onConfirmWordLoaded can cancel it before resetting.
   */
  private Subscription countdownTimer;

  /**
   * Kept so that each startPolling call cancels the previous poll, which leaves at most one poll
   * running.
   */
  private Subscription refreshTimer;

  private AmapLocationManager locationRepository;

  private AddressRepository addressRepository;

  private CachingOrderRepository orderRepository;

  private PassengerRepository wordRepository;

  private OrderManager truckStore;

  /**
   * 开通城市集合
   */
  private List<ResourcesEntity> resources = new ArrayList<>();

  /**
   * 价格
   */
  private double actualPaid;

  /**
   * 选择的车型uuid
   */
  private String levelUuid;

  /**
   * Last successful estimate. onCostLoaded reads its coupon amount and level uuid.
   */
  CostVO cost;

  /**
   * 选择的车型级别uuid
   */
  private String carModelsLevelUuid;

  public TruckPresenter(TruckView view, AmapLocationManager locationRepository,
      AddressRepository addressRepository,
      AccountManager accountManager, CachingOrderRepository orderRepository,
      PassengerRepository wordRepository,
      OrderManager truckStore) {
    this.view = view;
    this.locationRepository = locationRepository;
    this.addressRepository = addressRepository;
    this.orderRepository = orderRepository;
    this.wordRepository = wordRepository;
    this.truckStore = truckStore;
  }

  @Override
  public void onStart() {
    // Registered before any work, so the event 1001 that onLocationLoaded posts reaches
    // onMapEvent. onDestroy unregisters.
    EventBus.getDefault().register(this);
    truckStore.setCarCategory(CarType.TRUCK);
    view.setPhase(truckStore.getState());
    view.setBookingMode(truckStore.isExtraSelected());
    if (truckStore.isExtraSelected()) {
      view.showBookingTime(truckStore.getReservationTime());
    }
    // The map locate button shows only when the stored state is HOME.
    truckStore.postBusy(truckStore.getState() == HomeState.HOME);
    // Takes the resources of the first cached business entry whose type code equals the truck
    // code. If the list is missing or has no truck entry, resources keeps its earlier value, which
    // starts empty, and then every open-city check returns false.
    if (active) {
      List<BusinessEntity> list = dependency
          .getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
      if (list != null) {
        for (BusinessEntity entity : list) {
          if (CarType.toCode(CarType.TRUCK) == entity.getType()) {
            this.resources = entity.getResources();
            break;
          }
        }
      }
    }
    /**
     * 首页状态下，获取当前位置
     */
    if (active && truckStore.getState() == HomeState.HOME) {
      // concat subscribes to locate only after the stored address completes, and takeFirst stops
      // at the first non-null address, so a usable stored address skips locating. If neither
      // source yields one, the chain completes without calling onLocationLoaded. Each raw location
      // fix is also posted as event 106 before it is mapped.
      compositeDisposable.add(
          Observable.concat(
              addressRepository.getCurrentAddress().map(AddressVO::fromEntity)
                  .subscribeOn(Schedulers.io()),
              locationRepository.locate()
                  .doOnNext(location -> EventBus.getDefault().post(new BusEvent(106, location)))
                  .map(AddressVO::fromLocation)
                  .subscribeOn(Schedulers.io())
          )
              .takeFirst(p -> p != null)
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(this::onLocationLoaded, this::onLocateFailed)
      );
    }
    // When not active in HOME, this only restores the saved origin and destination. A restored
    // destination moves the store into confirm through onLocationUpdated.
    if (!active && truckStore.getState() == HomeState.HOME) {
      compositeDisposable.add(
          addressRepository.getCurrentAddress().map(AddressVO::fromEntity)
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(this::onLocationRestored, this::onLocationRestoreFailed)
      );
      compositeDisposable.add(
          addressRepository.getDestinationAddress().map(AddressVO::fromEntity)
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(this::onLocationUpdated, this::onLocationUpdateFailed)
      );
    }
    if (active && truckStore.getState() == HomeState.CONFIRM) {
      truckStore.startConfirm();
      loadTrucks();
      // The stored origin must already be set, because its coordinates become the fixed centre of
      // every truck poll.
      startPolling(truckStore.getOrigin().getLng(), truckStore.getOrigin().getLat());
    }
    if (!active && truckStore.getState() == HomeState.CONFIRM) {
      // An empty word stream becomes an error with the message "no word", which onWordFailed
      // matches to clear the words.
      compositeDisposable.add(
          wordRepository.getWord()
              .compose(SchedulerProvider.applySchedulers())
              .switchIfEmpty(Observable.error(new Throwable("no word")))
              .subscribe(this::showWord, this::onWordFailed)
      );
    }
    
    // In WAITING the countdown resumes from the stored start time whatever the active flag is, and
    // the order is read again. If it is no longer pending, the store returns home.
    if (truckStore.getState() == HomeState.WAITING) {
      startCountdown();
      // The cache entry for this order id is removed before getActiveOrder runs for the same id.
      orderRepository.removeCache(truckStore.getOrderId());
      compositeDisposable.add(
          orderRepository.getActiveOrder(CarType.TRUCK, truckStore.getOrderId())
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(this::checkOrderUnfinished, Logger::log)
      );
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops EventBus from delivering to the three @Subscribe handlers once the presenter is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }

  /**
   * If the order no longer waits for a driver, the wait is over and the screen returns home.
   */
  private void checkOrderUnfinished(OrderEntity entity) {
    if (!OrderStatusUtil.isPending(entity.getSubStatus())) {
      truckStore.returnHome();
    }
  }

  /**
   * 开启轮询输出车辆对象
   */
  public void startPolling(double lng, double lat) {
    if (refreshTimer != null && !refreshTimer.isUnsubscribed()) {
      refreshTimer.unsubscribe();
    }
    // interval emits at once and then every 15 seconds. Each tick fetches nearby trucks at the
    // coordinates captured by this call and posts the converted list as event 114. For example, a
    // call at time 0 polls at 0, 15 and 30 seconds, and so on, until it is cancelled.
    refreshTimer = Observable.interval(0L, 15L, TimeUnit.SECONDS)
        .flatMap(all -> pollTrucks(lng, lat, all))
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(list -> postTruckList(list), Logger::log);

    compositeDisposable.add(refreshTimer);
  }

  /**
   * The tick value is ignored. Every poll asks for trucks near the same lng and lat captured by
   * startPolling.
   */
  private Observable<List<CarVO>> pollTrucks(double lng, double lat, Long tick) {
    // toList emits once, after the nearby-car list has been flattened and each entity converted to
    // a CarVO. An error from any poll reaches Logger::log and ends the interval subscription.
    return addressRepository.getNearbyCars(CarType.TRUCK, lng, lat)
        .compose(SchedulerProvider.applySchedulers())
        .flatMapIterable(TruckPresenter::nearbyCars)
        .map(entity -> CarVO.fromEntity(entity))
        .toList();
  }

  /**
   * 开启车列表
   */
  public void loadTrucks() {
    // The car-type list is flattened and gathered again with toList so that showTrucks receives
    // one list. The loading view shows on subscribe and hides after either success or failure.
    compositeDisposable.add(
        orderRepository.listCarTypes(CarType.TRUCK)
            .flatMapIterable(TruckPresenter::truckTypes)
            .toList()
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showTruckLoading)
            .doAfterTerminate(this::hideTruckLoading)
            .subscribe(this::showTrucks, this::onTruckListFailed)
    );
  }

  private void showTruckLoading() {
    view.setLoading(false);
  }

  private void hideTruckLoading() {
    view.hideLoadingView();
  }

  /**
   * 更新车辆信息
   */
  private void showTrucks(List list) {
    view.showCarTypes(list);
  }

  /**
   * 重置计划距离、时间
   */
  private void resetPlan() {
    // Clears the planned distance and time so a later cost request does not reuse an old route. It
    // also clears the stored word and the confirm panel's words.
    planTime = 0;
    planTrip = 0;
    view.setWords(null);
    wordRepository.setWord(null);
    view.hideLoadingView();
  }

  public void submitOrder() {
    // Reservation time is sent only in booking mode and is 0 otherwise. carModelsLevelUuid,
    // planTrip and actualPaid come from the last route and estimate, so those must have completed
    // first. After a failed estimate the level is null.
    OrderRequest request = OrderRequest.create(
        truckStore.getOrigin().toEntity(),
        truckStore.getDestination().toEntity(),
        truckStore.isExtraSelected(),
        truckStore.isExtraSelected() ? truckStore.getReservationTime() : 0,
        truckStore.getRemark(),
        carModelsLevelUuid,
        planTrip, actualPaid);
    // On success, restoreOrderState decides between waiting for a driver and going home.
    orderRepository.createTruckOrder(request)
        .compose(SchedulerProvider.applySchedulers())
        .doOnSubscribe(this::showEstimateLoading)
        .doAfterTerminate(this::hideEstimateLoading)
        .subscribe(this::restoreOrderState, this::onOrderRequestFailed);
  }

  /**
   * 显示估价等待状态
   */
  private void showEstimateLoading() {
    view.setLoading(true);
  }

  /**
   * 隐藏估价等待状态
   */
  private void hideEstimateLoading() {
    view.hideLoadingView();
  }

  /**
   * Same logic as handleOrderState: a pending sub-status passes the uuid to requestOrder, and any
   * other status stores the id and returns home.
   */
  private void restoreOrderState(OrderEntity entity) {
    if (OrderStatusUtil.isPending(entity.getSubStatus())) {
      truckStore.requestOrder(entity.getUuid());
    }
    else {
      truckStore.setOrderId(entity.getUuid());
      truckStore.returnHome();
    }
  }

  private void onOrderRequestFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }

  /**
   * 加载路线
   */
  public void loadRoute(String levelUuid) {
    // Stored so that later booking changes re-estimate with the same level.
    this.levelUuid = levelUuid;
    AddressVO origin = truckStore.getOrigin();
    AddressVO destination = truckStore.getDestination();
    // Captured now, 0 without booking, and passed to requestCost once the route arrives.
    long timestamp = truckStore.isExtraSelected() ? truckStore.getReservationTime() : 0;
    // LatLonPoint takes latitude first, the reverse of the lng, lat order that startPolling uses.
    LatLonPoint fromPoint = new LatLonPoint(origin.getLat(), origin.getLng());
    LatLonPoint destPoint = new LatLonPoint(destination.getLat(), destination.getLng());

    compositeDisposable.add(
        locationRepository.searchDriveRoute(fromPoint, destPoint)
            .map(TruckPresenter::extractFirstPath)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showRouteLoading)
            .doAfterTerminate(this::hideRouteLoading)
            .subscribe(result -> onRoutePlanned(timestamp, levelUuid, result), this::onRouteFailed)
    );
  }

  /**
   * Only the first path is used. An empty path list makes get(0) throw inside map, and the error
   * reaches onRouteFailed.
   */
  private static DrivePath extractFirstPath(DriveRouteResult result) {
    return result.getPaths().get(0);
  }

  /**
   * 显示路线加载中
   */
  private void showRouteLoading() {
    view.setLoading(true);
  }

  /**
   * 隐藏路线加载中
   */
  private void hideRouteLoading() {
    view.hideLoadingView();
  }

  /**
   * 更新路线信息
   */
  private void onRoutePlanned(long departTime, String levelUuid, DrivePath result) {
    // Converts metres to kilometres, formats to one decimal and parses the text back. For example,
    // 12345 m gives 12.345, which formats as "12.3" and is stored as 12.3. Locale.CHINA keeps a
    // dot as the decimal separator, so parseDouble accepts the text.
    planTrip = Double.parseDouble(String.format(Locale.CHINA, "%.01f", result.getDistance() / 1000));
    // The cast applies before the division, so the seconds are truncated to an int and then
    // integer-divided: 1519 s gives 25 minutes.
    planTime = (int) result.getDuration() / 60;
    // Cost is requested only after the route, so planTrip and planTime are current.
    requestCost(departTime, levelUuid);
  }

  /**
   * 加载路线失败
   */
  private void onRouteFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }

  /**
   * 隐藏等待
   */
  private void hideCostLoading() {
    view.hideLoadingView();
  }

  /**
   * 获取费用信息
   */
  public void requestCost(long timestamp, String class1Uuid) {
    // Overwrites levelUuid so that enableBooking, disableBooking and onDepartTimeChanged
    // re-estimate for this level.
    this.levelUuid = class1Uuid;
    HashMap<String, Object> map = new HashMap<>();
    // Sends whatever planTrip and planTime hold. After resetPlan both are 0 until a new route is
    // planned.
    map.put("planTrip", planTrip);
    map.put("planTime", planTime);
    map.put("departTime", timestamp);
    map.put("levelUuid", class1Uuid);
    map.put("adCode", truckStore.getAdCode());
    compositeDisposable.add(
        orderRepository.estimateCost(CarType.TRUCK, map)
            .map(CostVO::createFrom)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showCostLoading)
            .doAfterTerminate(this::hideCostLoading)
            .subscribe(this::onCostLoaded, this::onEstimateFailed)
    );
  }

  /**
   * 显示等待
   */
  private void showCostLoading() {
    view.setLoading(false);
  }

  /**
   * 获取费用信息，更新UI状态
   */
  private void onCostLoaded(CostVO vo) {
    // Saves the price and level that submitOrder will send. A null coupon amount is shown as 0.
    this.cost = vo;
    actualPaid = vo.getActPaid();
    carModelsLevelUuid = cost.getCarModelsLevelUuid();
    view.showCostAndCoupons(actualPaid,
        cost.getCouponMoney() == null ? 0 : cost.getCouponMoney());
  }

  /**
   * estimate cost failed
   */
  private void onEstimateFailed(Throwable t) {
    // Cleared so that a later submitOrder does not send a level from an earlier cost.
    carModelsLevelUuid = null;
    // Error code 20001 shows the server's message. Any other failure shows the generic
    // estimate-failure text.
    if (t instanceof RequestError && ((RequestError) t).getErrCode() == 20001) {
      view.showEstimateText(t.getMessage());
    } else {
      view.showEstimateText(view.getStringRes(R.string.estimates_of_failure));
    }
  }

  /**
   * 显示倒计时
   */
  public void startCountdown() {
    // A start time of 0 means no wait has begun, so no countdown is shown.
    if (truckStore.getStartTime() == 0) {
      return;
    }
    // Whole seconds elapsed since the stored start time.
    int delta = (int) ((System.currentTimeMillis() - truckStore.getStartTime()) / 1000);
    // The wait lasts 300 seconds. From 290 elapsed seconds on, the no-response view shows at once
    // instead of a countdown.
    if (delta + 10 >= 5 * 60) {
      view.showNoDriverResponse();
    }
    else {
      if (countdownTimer != null && !countdownTimer.isUnsubscribed()) {
        countdownTimer.unsubscribe();
      }
      // Emits every second from now and takes 300 - delta ticks, and each tick shows delta + tick.
      // For example, delta 100 shows 100 up to 299 over 200 ticks, after which onCountdownComplete
      // shows no response.
      countdownTimer = Observable.interval(0L, 1, TimeUnit.SECONDS)
          .compose(SchedulerProvider.applySchedulers())
          .take(5 * 60 - delta)
          .subscribe(tick -> onCountdownTick(delta, tick),
              this::onCountdownFailed,
              this::onCountdownComplete);
      compositeDisposable.add(countdownTimer);
    }
  }

  private void onCountdownTick(int delta, Long tick) {
    view.setWaitingTime((int) (delta + tick));
  }

  private void onCountdownFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }

  private void onCountdownComplete() {
    view.showNoDriverResponse();
  }

  /**
   * 请求确认文案
   */
  public void loadConfirmWord() {
    // Fetches a setting for the current order id. On success the countdown stops and the store
    // resets to home.
    compositeDisposable.add(
        orderRepository.fetchSetting(truckStore.getOrderId(), null)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showConfirmLoading)
            .doAfterTerminate(this::hideConfirmLoading)
            .subscribe(this::onConfirmWordLoaded, this::onConfirmWordFailed)
    );
  }

  private void showConfirmLoading() {
    view.setLoading(true);
  }

  private void hideConfirmLoading() {
    view.hideLoadingView();
  }

  private void onConfirmWordLoaded(String word) {
    // Cancelled before the reset so that no later tick or completion reaches the view.
    if (countdownTimer != null && !countdownTimer.isUnsubscribed()) {
      countdownTimer.unsubscribe();
    }
    truckStore.resetToHome();
  }

  private void onConfirmWordFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }

  /**
   * 设置预计起步时间
   */
  public void onDepartTimeChanged(long time) {
    // Saved and shown in any state. Only CONFIRM re-estimates, using the last levelUuid.
    truckStore.setReservationTime(time);
    view.showBookingTime(time);
    if (truckStore.getState() == HomeState.CONFIRM) {
      requestCost(time, levelUuid);
    }
  }


  /**
   * 设置期望时间
   */
  public void enableBooking() {
    truckStore.setExtraSelected(true);
    view.setBookingMode(true);
    // Shows the stored reservation time, which may be left over from an earlier choice.
    view.showBookingTime(truckStore.getReservationTime());
    if (truckStore.getState() == HomeState.CONFIRM) {
      requestCost(truckStore.getReservationTime(), levelUuid);
    }
  }

  /**
   * 取消期望时间
   */
  public void disableBooking() {
    truckStore.setExtraSelected(false);
    view.setBookingMode(false);
    if (truckStore.getState() == HomeState.CONFIRM) {
      // A depart time of 0 means no booking, the same convention used in submitOrder and
      // loadRoute.
      requestCost(0, levelUuid);
    }
  }

  /**
   * 加载等待页码
   */
  public void loadWaitingOrder() {
    // Same order as in onStart: the cached entry is removed before the order is fetched.
    orderRepository.removeCache(truckStore.getOrderId());
    compositeDisposable.add(
        orderRepository.getOrder(CarType.TRUCK, truckStore.getOrderId())
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(this::showWaitingLoading)
            .doAfterTerminate(this::hideWaitingLoading)
            .subscribe(this::handleOrderState, this::onWaitingOrderFailed)
    );
  }

  private void showWaitingLoading() {
    view.setLoading(true);
  }

  private void hideWaitingLoading() {
    view.hideLoadingView();
  }

  private void handleOrderState(OrderEntity entity) {
    if (OrderStatusUtil.isPending(entity.getSubStatus())) {
      truckStore.requestOrder(entity.getUuid());
    }
    else {
      truckStore.setOrderId(entity.getUuid());
      truckStore.returnHome();
    }
  }

  private void onWaitingOrderFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }

  public void startLocating() {
    compositeDisposable.add(
        locationRepository.locate()
            .compose(SchedulerProvider.applySchedulers())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(TruckPresenter::postLocationUpdate, this::onLocatingFailed)
    );
  }

  private static void postLocationUpdate(AMapLocation location) {
    EventBus.getDefault().post(new BusEvent(106, location));
  }

  private void onLocatingFailed(Throwable t) {
    handleErrorRes(t, R.string.locate_error, view);
  }

  /**
   * 判断当前的经纬度是否再开通城市内
   */
  private Boolean isInOpenCity(AddressEntity re) {
    // Compares the geocoded city with each open-city name by exact, case-sensitive equality. An
    // empty resources list always yields false.
    for (int i = 0; i < resources.size(); i++) {
      if (re.getCity().equals(resources.get(i).getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 保存当前位置
   */
  private void saveAddress(AddressEntity entity) {
    addressRepository.setCurrentAddress(entity);
  }

  private void onSaveAddressFailed(Throwable t) {
    // Any error from geocoding or the open-city step clears the saved current address.
    addressRepository.setCurrentAddress(null);
  }

  public void setNote(String note) {
    truckStore.setRemark(note);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMapEvent(BusEvent event) {
    // Only event 1001 in HOME is handled. onLocationLoaded posts this event with the located
    // LatLng, so every successful locate in onStart leads here.
    if (event.code == 1001) {
      if (truckStore.getState() == HomeState.HOME) {

        //根据经纬度获取当前位置
        compositeDisposable.add(
            locationRepository.reverseGeocode((LatLng) event.data)
                .filter(this::isInOpenCity)
                .first()
                .doOnNext(entity -> saveAddress(entity))
                .doOnError(this::onSaveAddressFailed)
                .map(AddressVO::fromEntity)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onEstimateShown, this::onEstimateLoadFailed)
        );
      }
    }
  }

  /**
   * 定位信息填充表单
   */
  private void onLocationLoaded(AddressVO vo) {
    // Updates the view, the saved address, the ad code later sent by requestCost, and the origin.
    // It then posts event 1001 so that onMapEvent reverse-geocodes the same point.
    view.showOrigin(vo);
    addressRepository.setCurrentAddress(vo.toEntity());
    truckStore.setAdCode(vo.getAdCode());
    truckStore.setOrigin(vo);
    truckStore.postCenterLocation(vo.getLatLng());
    EventBus.getDefault().post(new BusEvent(1001, vo.getLatLng()));
  }

  private void onLocateFailed(Throwable t) {
    handleErrorRes(t, R.string.locate_error, view);
  }

  private void onLocationRestored(AddressVO behavior) {
    // Unlike onLocationLoaded, this neither saves the address nor posts event 1001, so no
    // open-city check runs.
    truckStore.setAdCode(behavior.getAdCode());
    view.showOrigin(behavior);
    truckStore.setOrigin(behavior);
    truckStore.postCenterLocation(behavior.getLatLng());
  }

  private void onLocationRestoreFailed(Throwable t) {
    handleErrorRes(t, R.string.locate_error, view);
  }

  /**
   * 目的地跳转
   */
  private void onLocationUpdated(AddressVO behavior) {
    // A restored destination puts the store into confirm and loads the truck types.
    truckStore.setDestination(behavior);
    truckStore.startConfirm();
    loadTrucks();
  }

  private void onLocationUpdateFailed(Throwable t) {
    handleErrorRes(t, R.string.locate_error, view);
  }

  private void showWord(String word) {
    view.setWords(word);
  }

  private void onWordFailed(Throwable t) {
    // Only the "no word" error created in onStart clears the words. Other errors are
    // ignored.
    if ("no word".equals(t.getMessage())) {
      view.setWords(null);
    }
  }

  private void onTruckListFailed(Throwable t) {
    handleErrorRes(t, R.string.network_error, view);
  }


  private static void postTruckList(List<CarVO> list) {
    EventBus.getDefault().post(new BusEvent(114, list));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSocketEvent(SocketEvent event) {
    switch (event.code) {
      // Code 101 ends the wait only in WAITING. In any other state it is only logged.
      case 101:
        if (truckStore.getState() == HomeState.WAITING) {
          truckStore.returnHome();
        }
        else {
          Logger.log("onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUIEvent(UiEvent event) {
    switch (event.code) {
      // 重置为首页模式
      case 3:
        // Cases 3, 5 and 100 clear the planned route and the words before changing the phase or
        // opening the detail. Case 4 keeps them.
        resetPlan();
        view.setPhase(HomeState.HOME);
        break;
      // 切换为费用确认模式
      case 4:
        view.setPhase(HomeState.CONFIRM);
        break;
      // 切换为等待应答模式
      case 5:
        resetPlan();
        view.setPhase(HomeState.WAITING);
        break;
      case 8:
        view.showNoResponse();
        break;
      case 100:
        resetPlan();
        // event.data must be a String order id here, or the cast throws.
        view.openOrderDetail((String) event.data);
        break;
      // 显示下单倒计时
      case 10:
        // startCountdown cancels any running countdown before starting a new one.
        startCountdown();
        break;
      default:
        break;
    }
  }


  private void onEstimateShown(AddressVO vo) {
    view.showOrigin(vo);
    EventBus.getDefault().post(new BusEvent(200));
  }

  private void onEstimateLoadFailed(Throwable t) {
    // This is RxJava's message for first() on an empty stream, which means no address passed
    // isInOpenCity. Other errors clear the origin and post 202 instead of 201.
    if ("Sequence contains no elements".equals(t.getMessage())) {
      // 不在开通城市内
      view.showCityClosed();
      EventBus.getDefault().post(new BusEvent(201));
    }
    else {
      view.showOrigin(null);
      EventBus.getDefault().post(new BusEvent(202));
    }
  }

  public void showSocketAlert() {
    if (truckStore.getState() == HomeState.CONFIRM) {
      // Booking mode adds 45 to the second value. CONFIRM posts 48 and 263 with booking, or 48 and
      // 218 without. WAITING posts 135 and 50, and any other state posts 48 and 218.
      int amountOfHour = truckStore.isExtraSelected() ? 45 : 0;
      EventBus.getDefault()
          .post(new BusEvent(102, 48,
              (218 + amountOfHour)));
    }
    else if (truckStore.getState() == HomeState.WAITING) {
      EventBus.getDefault().post(new BusEvent(102, 135, 50));
    }
    else {
      EventBus.getDefault().post(new BusEvent(102, 48, 218));
    }
  }

  /**
   * Returns the list unchanged, typed as Iterable, so flatMapIterable in pollTrucks can emit its
   * items one by one.
   */
  private static <T> Iterable<T> nearbyCars(List<T> list) {
    return list;
  }

  /**
   * Same identity helper, used by loadTrucks to flatten the car-type list.
   */
  private static <T> Iterable<T> truckTypes(List<T> list) {
    return list;
  }
}
