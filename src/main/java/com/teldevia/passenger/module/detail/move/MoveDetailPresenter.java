/*
 * Drives a ride-detail screen: on start it drops the cached order, reloads it, and reacts to the
 * order's main and sub status codes. Depending on those codes it shows markers or a route,
 * requests the driver position every 15 seconds, or runs a one-second waiting timer. The 15-second
 * poll asks for positions by posting code 302 events, and the one-second timer refetches waiting
 * info every 60 counts. Driver positions and fare values arrive as SocketEvents on the EventBus
 * and go to the MapController according to the last loaded sub status. The other public methods
 * fire one-off repository requests (evaluation tags, feedback, police call, complaint) whose
 * results go straight to the view, and each subscription is added to compositeDisposable.
 */
package com.teldevia.passenger.module.detail.move;

import androidx.fragment.app.Fragment;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.OrderStatus;

import passenger.PassengerRepository;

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

import event.SocketEvent;

import rx.Observable;
import rx.Subscription;

import log.Logger;

import map.MapController;

import util.SchedulerProvider;

import dialog.BaseDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveDetailPresenter extends BasePresenter {
  private MoveDetailView view;
  private MapController routeTracker;
  private CachingOrderRepository orderApi;
  private PassengerRepository passengerRepository;
  private final AmapLocationManager locationManager;

  /**
   * Null until an order with a driver entity loads; requestDriverLocation posts nothing while it
   * is null.
   */
  private String driverUuid;
  private String orderUuid;
  private CarType orderType;
  /**
   * Latest driver position from a 201 event; pollWaitInfo passes it to updateWaiting every second.
   */
  private CarVO trackPoint;
  /**
   * Value shown by updateFare: seeded from the WaitVo total fare, then replaced by any nonzero
   * value carried in a 201 event.
   */
  private double receivedDistance = 0;

  /**
   * 记录订单当前子状态。
   */
  private int orderState;

  public MoveDetailPresenter(MoveDetailView view, MapController routeTracker,
                                CachingOrderRepository orderApi, PassengerRepository passengerRepository,
                                AmapLocationManager locationManager) {
    this.view = view;
    this.routeTracker = routeTracker;
    this.orderApi = orderApi;
    this.passengerRepository = passengerRepository;
    this.locationManager = locationManager;
  }

  /**
   * Callers must set orderUuid and orderType first, because loadCurrentOrder reads both. The load
   * completes asynchronously after registration, so socket events can be handled before the order
   * arrives; orderState is then still 0 and code 201 changes nothing.
   */
  @Override
  public void onStart() {
    if (active) {
      EventBus.getDefault().post(new SocketEvent(1));
    }
    loadCurrentOrder();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void setOrderUuid(String orderUuid) {
    this.orderUuid = orderUuid;
  }

  public void setOrderType(CarType orderType) {
    this.orderType = orderType;
  }


  /**
   * Handle of the 15-second poll, kept on its own so it can be stopped without touching the other
   * subscriptions in compositeDisposable.
   */
  private Subscription orderPollSubscription;
  /**
   * Handle of the one-second waiting timer; startTimer checks it to refuse a second concurrent
   * timer.
   */
  private Subscription timerSubscription;

  /**
   * Takes a location from locationManager, converts it to an AddressVO and logs only its LatLng;
   * location errors are logged too.
   */
  public void loadCostInfo() {

    Subscription s = locationManager.locate()
        .compose(SchedulerProvider.applySchedulers())
        .map(AddressVO::fromLocation)
        .subscribe(
            AddressVO -> logOrderError(AddressVO),
            Logger::error);
    compositeDisposable.add(s);
  }

  private static void logOrderError(AddressVO AddressVO) {
    Logger.log(AddressVO.getLatLng());
  }

  private void loadCurrentOrder() {
    // 保证重新从网络加载
    orderApi.removeCache(orderUuid);

    Subscription disposable = orderApi.getActiveOrder(orderType, orderUuid)
        .map(OrderVo::from)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(orderVo -> onOrderLoaded(orderVo), throwable -> onCurrentOrderError(throwable));
    compositeDisposable.add(disposable);
  }

  private void onOrderLoaded(OrderVo orderVo) {
    // orderState is refreshed only here, so socket handling follows the most recently loaded
    // order.
    orderState = orderVo.getSubStatus();
    // A missing driver or driver entity leaves driverUuid null, which stops the 302 location
    // requests from being posted.
    this.driverUuid =
        orderVo.getDriver() == null ||
            orderVo.getDriver().getEntity() == null ? null :
            orderVo.getDriver().getEntity().getUuid();
    routeTracker.setDriverUuid(driverUuid);
    view.setOrderState(OrderStatus.fromCode(orderVo.getMainStatus()));
    view.showOrder(orderVo);
    view.showDriverInfo(orderVo.getDriver());
    routeTracker.setOrderStatus(OrderStatus.fromCode(orderVo.getMainStatus()));

    // Main status 2 with sub 210/220 starts the driver poll; sub 300/400 stops the waiting timer
    // and fetches the move info, whose callback starts the poll. Any other sub status under main 2
    // leaves both loops as they were.
    switch (orderVo.getMainStatus()) {
      case 2:
        if (orderVo.getSubStatus() == 210 || orderVo.getSubStatus() == 220) {
          startOrderPolling();
        } else if (orderVo.getSubStatus() == 300 || orderVo.getSubStatus() == 400) {
          loadMoveOrder();
          stopTimer();
        }
        break;
      // Case 3 falls through into 4 and 5, so all three stop both loops.
      case 3:
        //行程结束不需要轮询
      case 4:
      case 5:
        //取消以后不需要轮询
        stopOrderPolling();
        stopTimer();
        break;
      default:
    }

    RoutePoint startPoint = new RoutePoint(orderVo.getOrigin(), orderVo.getOriginDetailAddress(), RoutePoint.PointType.ORIGIN);
    RoutePoint destPoint = new RoutePoint(orderVo.getDest(), orderVo.getDestDetailAddress(), RoutePoint.PointType.DEST);
    // Main status 5 and the 210/220 phases show only the two markers; every other state draws the
    // full route.
    if (orderVo.getMainStatus() == 5 || orderVo.getSubStatus() == 210 || orderVo.getSubStatus() == 220) {
      routeTracker.showPoints(startPoint, destPoint);
    } else {
      routeTracker.showRoute(startPoint, destPoint);
    }

    if (orderVo.getMainStatus() == 3) {
      // 已经结束
      orderVo.getCouponUuid();
      // The coupon may be null. Its uuid is read only when present, but showCoupon receives it
      // either way.
      if (routeTracker.getCoupon() != null) {
        routeTracker.getCoupon().getUuid();
      }
      view.showCoupon(routeTracker.getCoupon());
    }
  }

  public void clearRoute() {
    routeTracker.clear();
  }

  private void showLoading() {
    view.setLoading(false);
  }

  private void dismissLoading() {
    view.hideLoadingView();
  }

  /**
   * Each loaded tag becomes an EvaluateTagVo, and the result reaches onEvaluateTagsLoaded as one
   * List.
   */
  public void loadPendingOrders() {
    // toIterable only retypes the List so flatMapIterable can emit its items one by one before
    // toList gathers them again. The loading view is shown on subscribe and hidden after either
    // success or error.
    Subscription disposable = passengerRepository.getEvaluateTags()
        .flatMapIterable(pendingOrderVOs -> toIterable(pendingOrderVOs))
        .map(EvaluateTagVo::from)
        .toList()
        .compose(SchedulerProvider.applySchedulers())
        .doOnSubscribe(() -> showLoading())
        .doAfterTerminate(() -> dismissLoading())
        .subscribe(
            tags -> onEvaluateTagsLoaded(tags),
            throwable -> onLoadOrdersError(throwable));
    compositeDisposable.add(disposable);
  }

  /**
   * On success the view receives the same stars, comment and tags that were sent; errors are only
   * logged, so the view hears nothing on failure.
   */
  public void submitEvaluation(final int stars, final String comment, final String tags) {
    Subscription disposable = orderApi.submitFeedback(orderUuid, stars, comment, tags)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(
            response -> onSubmitResult(stars, comment, tags, response),
            Logger::error);
    compositeDisposable.add(disposable);
  }

  public void onNeedHelp() {
    view.openNeedHelp(orderUuid);
  }

  public void stopRouting() {
    routeTracker.locate();
  }

  public void callPolice() {
    // Same loading pattern as loadPendingOrders; success shows a fixed toast.
    Subscription disposable = orderApi.fetchImage(orderUuid)
        .compose(SchedulerProvider.applySchedulers())
        .doOnSubscribe(() -> showCallLoading())
        .doAfterTerminate(() -> dismissCallLoading())
        .subscribe(
            response -> onCallPoliceSuccess(response),
            throwable -> onCallPoliceError(throwable));
    compositeDisposable.add(disposable);
  }

  /**
   * Uses the orderUuid argument rather than the presenter's field. The returned SandEntity opens
   * the cashier payment; an error toasts its raw message.
   */
  public void pushComplaint(String orderUuid, String complainStatus, String detailJson) {

    Subscription disposable = orderApi.getSand(orderUuid, complainStatus, detailJson)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(
            response -> showOrderEntity(response),
            throwable -> onPushComplaintError(throwable));
    compositeDisposable.add(disposable);
  }

  private void onPushComplaintError(Throwable throwable) {
    view.showToastText(throwable.getMessage());
  }

  private void showOrderEntity(SandEntity response) {

    view.startCashierPay(response);
  }

  private void showCallLoading() {
    view.setLoading(false);
  }

  private void dismissCallLoading() {
    view.hideLoadingView();
  }

  private void onCallPoliceSuccess(String response) {
    view.showToastRes(R.string.call_police_success);
  }

  private void onCallPoliceError(Throwable throwable) {
    handleErrorRes(throwable,R.string.network_error,view);
  }

  private void onSubmitResult(int stars, String comment, String tags, String response) {
    view.onEvaluateSubmitted(stars, comment, tags);
  }

  private void onLoadOrdersError(Throwable throwable) {
    handleErrorRes(throwable,R.string.network_error,view);
  }

  private void onEvaluateTagsLoaded(List<EvaluateTagVo> tags) {
    view.showEvaluateTags(tags);
  }

  private void onCurrentOrderError(Throwable throwable) {
    handleErrorRes(throwable,R.string.current_order_not_found_error,view);
  }

  private void loadMoveOrder() {
    // Always asks with CarType.MOVE rather than the stored orderType.
    Subscription disposable = orderApi.getWait(CarType.MOVE, orderUuid)
        .map(WaitVo::from)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(
            moveVo -> onMoveInfoLoaded(moveVo),
            throwable -> onMoveInfoError(throwable));
    compositeDisposable.add(disposable);
  }

  private void onMoveInfoError(Throwable throwable) {
    handleErrorRes(throwable,R.string.network_error,view);
  }

  private void onMoveInfoLoaded(WaitVo WaitVo) {
    // The total fare seeds receivedDistance so updateFare has a value before any socket event
    // brings one; only then does polling start.
    receivedDistance = WaitVo.getTotalFare();
    startOrderPolling();

  }

  private void startOrderPolling() {
    // Stopping first keeps at most one 15-second poll alive when the order is reloaded several
    // times.
    stopOrderPolling();
    // An initial delay of 0 sends the first location request at once, then one every 15 seconds.
    orderPollSubscription = Observable.interval(0, 15, TimeUnit.SECONDS)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(tick -> requestDriverLocation(tick), Logger::error);
    compositeDisposable.add(orderPollSubscription);
  }

  private void startTimer(CarVO location) {
    // A running timer is kept, so repeated 201 events in state 220 do not stack timers;
    // onSocketEvent still refreshes trackPoint itself.
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) return;
    this.trackPoint = location;
    timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(tick -> pollWaitInfo(tick), Logger::error);
    compositeDisposable.add(timerSubscription);

  }

  private void stopOrderPolling() {
    if (orderPollSubscription != null && !orderPollSubscription.isUnsubscribed()) {
      orderPollSubscription.unsubscribe();
    }
  }

  private void stopTimer() {
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
      timerSubscription.unsubscribe();
    }
  }

  /**
   * Each tick only asks the socket layer, through code 302, for the driver's location.
   */
  private void requestDriverLocation(Long tick) {

    if (driverUuid != null) {
      EventBus.getDefault()
          .post(new SocketEvent(302, orderUuid, driverUuid));
    }
  }
  /**
   * Seconds counter passed to updateWaiting; the server's wait time overwrites it, and it is not
   * reset when a new timer starts.
   */
  private int tickCount = 0;
  /**
   * Wait fare from the last getWaitInfo result, passed to updateWaiting on every tick.
   */
  private double totalDistance = 0;
  /**
   * 等待阶段每秒更新一次，首次及每60次查询一次等待计费详情。
   */
  private void pollWaitInfo(Long tick) {
    // tick == 0 forces a fetch for each new timer even if tickCount carried over. Counting from 0
    // fetches at 0, 60 and 120; if the server sets tickCount to 125, the next fetch happens when
    // it reaches 180. The request is asynchronous, so the count may be overwritten a few ticks
    // later.
    if (tick == 0 || tickCount % 60 == 0) {
      compositeDisposable.add(orderApi.getWaitInfo(orderUuid)
          .compose(SchedulerProvider.applySchedulers())
          .subscribe(
              moveTimeVONumberPair -> applyWaitInfo(moveTimeVONumberPair),
              throwable -> onWaitInfoError(throwable)));
    }
    // Redraws every second with the local values, even while a fetch is pending.
    routeTracker.updateWaiting(trackPoint, tickCount, totalDistance);
    tickCount ++;

  }

  private void onWaitInfoError(Throwable throwable) {
    handleErrorRes(throwable,R.string.network_error,view);
  }

  private void applyWaitInfo(WaitEntity moveTimeVONumberPair) {
    // Both values come from the same entity; the server's wait time replaces the local count,
    // putting it back in step.
    totalDistance =  WaitVo.from(moveTimeVONumberPair).getWaitFare();
    tickCount = WaitVo.from(moveTimeVONumberPair).getWaitTime();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSocketEvent(SocketEvent event) {
    // Code 201 carries a driver position, 102 reloads directly, and 103/104 reload after a confirm
    // dialog; all other codes are ignored.
    switch (event.code) {
      case 201:
        // event.data must be a LatLng or the cast throws; the new CarVO replaces trackPoint before
        // any state check.
        trackPoint = new CarVO((LatLng) event.data, CarType.MOVE, driverUuid);
       // The action depends on the sub status of the last loaded order: 210 moves the car marker,
       // 220 starts the waiting timer, 300/400 updates the fare.
       if(orderState == 210){
         routeTracker.showDriverCar(trackPoint);
       }
        if(orderState == 220){
          startTimer(trackPoint);
        }

        if(orderState == 300 || orderState == 400){
          Double distance = (Double) event.extra;
          // event.extra must be a Double or null. A null or zero value keeps the previous one, so
          // 12.5 stays 12.5 when the event carries 0.
          if(distance != null && distance != 0){
            receivedDistance = distance;
          }
          //展示
          routeTracker.updateFare(trackPoint, receivedDistance);
        }
        break;
      case 103:
      case 104:
        // The view must be a Fragment for these casts to succeed; codes 103 and 104 build the same
        // dialog from event.data and event.extra.
        ConfirmDialog dialog = new ConfirmDialog(((Fragment) view)
            .getContext(), (String) event.data, (String) event.extra,
            ((Fragment) view).getString(R.string.confirm));
        dialog.setConfirmListener(d -> onCancelConfirmed(d)).show();
        break;
      case 102:
        // Reloading re-runs the status switch, which may start or stop the two loops.
        loadCurrentOrder();
        break;
      default:
    }
  }

  private void onCancelConfirmed(BaseDialog dialog) {
    // The dialog is closed first, and the reload then picks up whatever status the server now
    // reports.
    dialog.close();
    loadCurrentOrder();
  }

  /**
   * Returns the same list, only typed as Iterable for flatMapIterable.
   */
  private static <T> Iterable<T> toIterable(List<T> list) {
    return list;
  }
}
