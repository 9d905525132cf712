/*
 * Drives the taxi order detail screen. refreshOrderDetail fetches the order named by orderUuid and
 * orderType, and handleOrderDetail passes it to the view and the MapController and starts or stops
 * two timers by main and sub status. A 15-second timer posts driver socket events. A 1-second wait
 * timer, started by driver-location events at sub-status 220, counts waiting time and fee and
 * re-reads them from the server each minute. EventBus payment and socket events, received after
 * registerBus, feed the same refresh path. setOrderUuid and setOrderType must run before onStart,
 * because the order requests read those fields.
 */
package com.teldevia.passenger.module.detail.taxi;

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

import app.ride.CarType;
import app.ride.OrderStatus;

import dialog.BaseDialog;

import event.PayEvent;
import event.SocketEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.location.AmapLocationManager;

import log.Logger;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import passenger.PassengerRepository;

import rx.Subscription;
import rx.Observable;

import map.MapController;

import settings.AppSettings;

import common.AppHolder;
import util.SchedulerProvider;

public class TaxiDetailPresenter extends BasePresenter {
  private CachingOrderRepository orderApi;
  private TaxiDetailView view;
  private AppSettings payApi;
  private final AmapLocationManager locator;

  private final OrderManager adRepository;
  private PassengerRepository passengerRepository;

  private MapController routeMap;
  /**
   * Sub-status of the last loaded order, such as 210, 220, 300 or 400. The driver-location branch
   * of onSocketEvent reads it to choose what the map shows.
   */
  private int orderStatus;
  /**
   * Waiting seconds counted locally by pollWaitInfo, advanced once per tick and overwritten
   * whenever server wait info arrives.
   */
  private int waitingSeconds = 0;
  private double waitingFee = 0.0;
  /**
   * Both timers are kept so each can be stopped on its own; they are also added to
   * compositeDisposable.
   */
  private Subscription orderPollSubscription;
  private Subscription countdownSubscription;
  /**
   * Latest driver position, replaced on every 201 socket event and drawn by the wait timer on each
   * tick.
   */
  private CarVO driverLocation;
  private String orderUuid;
  private String driverUuid; //司机的unique code
  private CarType orderType;

  public TaxiDetailPresenter(
      TaxiDetailView view,
      MapController routeMap,
      CachingOrderRepository orderApi,
      OrderManager adRepository,
      PassengerRepository passengerRepository,
      AppSettings payApi,
      AmapLocationManager locator) {
    this.view = view;
    this.routeMap = routeMap;
    this.orderApi = orderApi;
    this.adRepository = adRepository;
    this.passengerRepository = passengerRepository;
    this.payApi = payApi;
    this.locator = locator;
  }

  public void loadAds() {
    // Requests ads for the code from adRepository, turns each into an AdFixedVO and delivers them
    // to the view as one list; failures are only logged.
    compositeDisposable.add(passengerRepository
        .getAds(adRepository.getAdCode(), null, 4)
        .flatMapIterable(ads -> ads)
        .map(ad -> AdFixedVO.createFrom(ad))
        .toList()
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(ads -> showAds(ads), Logger::error)
    );
  }

  public void loadCarTypes() {
    // Loads evaluation tags, converts each to an EvaluateTagVo and hands the whole list to
    // view.showEvaluateTags, with the loading calls wrapped around the request.
    compositeDisposable.add(passengerRepository
            .getEvaluateTags()
            .flatMapIterable(type -> type)
            .map(vo -> EvaluateTagVo.from(vo))
            .toList()
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(() -> showLoading())
            .doOnTerminate(() -> hideLoadingIndicator())
            .subscribe(tags -> onEvaluateTagsLoaded(tags), err -> showAdsNetworkError(err))
    );
  }

  public void submitFeedback(int score, String comment, String tags) {
    // Sends the score, comment and comma-joined tags for the current order. On success the
    // submitted values, not the server text, go back to the view; failures go to
    // handleRequestError.
    compositeDisposable.add(orderApi
            .submitFeedback(orderUuid, score, comment, tags)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(text -> onFeedbackSubmitted(score, comment, tags, text), error -> handleRequestError(error))
    );
  }


  public void registerBus() {
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStart() {
    // Posts SocketEvent code 1 only when the inherited active flag is set; the order is reloaded
    // in either case.
    if (active) EventBus.getDefault().post(new SocketEvent(1));
    refreshOrderDetail();
  }

  public void unregisterBus() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public void showOrderMap() {
    view.openNeedHelp(orderUuid);
  }

  public void clearRouteOverlay() {
    routeMap.locate();
  }


  public void checkCancelFee() {
    // Sends the order uuid with the locator's current longitude and latitude. A success shows the
    // call-police-success toast and ignores the returned string.
    compositeDisposable.add(orderApi
            .fetchCityName(orderUuid, locator.getLocation().getLongitude(),
                    locator.getLocation().getLatitude())
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(() -> showLoadingBeforeRequest())
            .doOnTerminate(() -> hideLoadingView())
            .subscribe(cityName -> showCallPoliceSuccess(cityName), error -> showOrderNetworkError(error))
    );
  }

  public void requestSandInfo(String type, String paybackId, String account) {
    // Fetches SandEntity data for the given type, payback id and account and hands it to
    // view.startCashierPay; a failure shows the throwable's message as a toast.
    compositeDisposable.add(orderApi.getSand(type, paybackId, account)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(sandEntity -> showSandDetail(sandEntity), error -> showErrorMessage(error))
    );
  }

  public void setOrderUuid(String orderUuid) {
    this.orderUuid = orderUuid;
  }

  public void setOrderType(CarType orderType) {
    this.orderType = orderType;
  }

  public void loadCostDetail() {
    // Takes one location fix, wraps it as an AddressVO and only logs its LatLng.
    compositeDisposable.add(locator
            .locate()
            .compose(SchedulerProvider.applySchedulers())
            .map(location -> AddressVO.fromLocation(location))
            .subscribe(co -> logOrderInfo(co), Logger::error)
    );
  }

  private void showLoading() {
    view.setLoading(false);
  }

  private void hideLoadingIndicator() {
    view.hideLoadingView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayEvent(PayEvent payEvent) {
    // Code 1 confirms and code 3 cancels the payment for orderUuid; any other code is ignored.
    switch (payEvent.code) {
      case 1: {
        queryPaymentStatus();
        break;
      }
      case 3: {
        queryPaymentStatusAlt();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSocketEvent(SocketEvent socketEvent) {
    switch (socketEvent.code) {
      case 103:
      case 104: {
        // Codes 103 and 104 carry String data and extra, which go into a confirm dialog. view must
        // be a Fragment, because its context and confirm text come from that cast.
        String code = (String) socketEvent.data;
        ConfirmDialog dialog = new ConfirmDialog(((Fragment) view).getContext(), code, (String) socketEvent.extra, ((Fragment) view).getString(R.string.confirm));
        // Confirming dismisses the dialog and reloads the order, so the server's current state
        // replaces what is shown.
        dialog.setConfirmListener(dialog1 -> dismissAndRefresh(dialog1)).show();
        break;
      }
      case 102: {
        refreshOrderDetail();
        break;
      }
      case 201: {
        // Code 201 carries the driver LatLng. At orderStatus 220 the first such event starts the
        // wait timer, and later ones only refresh driverLocation, which the timer reads each
        // second. At 210 the approaching car moves, and at 300 or 400 the trip car moves.
        LatLng latLng = (LatLng) socketEvent.data;
        driverLocation = new CarVO(latLng, CarType.TAXI, driverUuid);
        if (orderStatus == 210) {
          routeMap.showDriverCar(driverLocation);
        }
        if (orderStatus == 220) {
          startWaitTimer(driverLocation);
        }
        if (orderStatus == 300 || orderStatus == 400) {
          routeMap.showTripCar(driverLocation);
        }
        break;
      }
    }
  }

  private static void logOrderInfo(AddressVO co) {
    Logger.info(co.getLatLng());
  }

  private void onEvaluateTagsLoaded(List<EvaluateTagVo> tags) {
    view.showEvaluateTags(tags);
  }

  private void showAdsNetworkError(Throwable err) {
    handleErrorRes(err, R.string.network_error, view);
  }

  private void showAds(List<AdFixedVO> ads) {
    view.showAds(ads);
  }

  private void showOrderNetworkError(Throwable err) {
    handleErrorRes(err, R.string.network_error, view);
  }

  private void showLoadingBeforeRequest() {
    view.setLoading(false);
  }

  private void hideLoadingView() {
    view.hideLoadingView();
  }


  private void onFeedbackSubmitted(int score, String comment, String tags, String result) {
    view.onEvaluateSubmitted(score, comment, tags);
  }


  private void dismissAndRefresh(BaseDialog dialog) {
    dialog.dismiss();
    refreshOrderDetail();
  }

  /**
   * RequestError code 40001 produces a toast with the error data appended. Other RequestError
   * codes show their message and are logged. Any other throwable is only logged.
   */
  private static void handleRequestError(Throwable throwable) {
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

  private void showCallPoliceSuccess(String msg) {
    view.showToastRes(R.string.call_police_success);
  }

  private void showSandDetail(SandEntity sand) {
    view.startCashierPay(sand);
  }

  private void showErrorMessage(Throwable throwable) {
    view.showToastText(throwable.getMessage());
  }

  /**
   * Ticks every 15 seconds from startStatusPolling and posts SocketEvent 301 carrying driverUuid.
   * It skips the post while driverUuid is null. This presenter's own onSocketEvent has no case for
   * 301.
   */
  private void postDriverEvent(Long param) {
    if (driverUuid != null) EventBus.getDefault().post(new SocketEvent(301, driverUuid));
  }

  private void updateWaitInfo(WaitEntity entity) {
    waitingFee = WaitVo.from(entity).getWaitFare();
    waitingSeconds = WaitVo.from(entity).getWaitTime();
  }

  /**
   * Runs once per second. It asks the server on the first tick and whenever waitingSeconds is a
   * whole minute, then draws the local count and fee and adds one second. Example: a fetch
   * returning 125 seconds makes later ticks show 125, 126 and so on, and the count reaching 180
   * triggers the next fetch.
   */
  private void pollWaitInfo(Long param) {
    if (param == 0 || waitingSeconds % 60 == 0)
      compositeDisposable.add(orderApi
              .getWaitInfo(orderUuid)
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(entity -> updateWaitInfo(entity), err -> showWaitNetworkError(err)));
    routeMap.updateWaiting(driverLocation, waitingSeconds, waitingFee);
    waitingSeconds++;
  }

  private void showWaitNetworkError(Throwable err) {
    handleErrorRes(err, R.string.network_error, view);
  }

  private void onOrderNotFound(Throwable throwable) {
    handleErrorRes(throwable, R.string.current_order_not_found_error, view);
  }

  private void queryPaymentStatus() {
    // The result and any error are both passed to Logger.error; the view is not updated.
    payApi
        .confirmPay(orderUuid)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(Logger::error, Logger::error);
  }

  private void queryPaymentStatusAlt() {
    payApi
        .cancelPay(orderUuid)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(Logger::error, Logger::error);
  }

  private void startStatusPolling() {
    // Stops any running poll first, so repeated order refreshes never leave two 15-second timers.
    // interval with an initial delay of 0 fires its first tick at once.
    stopStatusPolling();
    orderPollSubscription = Observable.interval(0, 15, TimeUnit.SECONDS)
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(param -> postDriverEvent(param), Logger::error);
    compositeDisposable.add(orderPollSubscription);
  }


  private void startWaitTimer(CarVO driverLocation) {
    // Returns while a wait timer is running, because onSocketEvent calls this for every 201 event
    // at sub-status 220.
    if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
      return;
    }
    this.driverLocation = driverLocation;
    countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(param -> pollWaitInfo(param), Logger::error);
    compositeDisposable.add(countdownSubscription);
  }

  private void stopStatusPolling() {
    if (orderPollSubscription != null && !orderPollSubscription.isUnsubscribed()) {
      orderPollSubscription.unsubscribe();
    }
  }

  private void stopWaitTimer() {
    if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
      countdownSubscription.unsubscribe();
    }
  }

  private void refreshOrderDetail() {
    // Called from onStart, from socket code 102 and from confirm-dialog dismissal. The cache entry
    // for orderUuid is cleared before every fetch, and a failure shows the order-not-found
    // message.
    orderApi.removeCache(orderUuid);
    compositeDisposable.add(orderApi
        .getActiveOrder(orderType, orderUuid)
        .map(orderEntity -> OrderVo.from(orderEntity))
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(this::handleOrderDetail, throwable -> onOrderNotFound(throwable))
    );
  }

  private void handleOrderDetail(OrderVo order) {
    // orderStatus keeps the sub-status. driverUuid becomes null when the order has no driver or no
    // driver entity, and the map receives that value too.
    orderStatus = order.getSubStatus();
    driverUuid = (order.getDriver() != null && order.getDriver().getEntity() != null) ? order.getDriver().getEntity().getUuid() : null;
    routeMap.setDriverUuid(driverUuid);
    view.showState(OrderStatus.fromCode(order.getMainStatus()));
    view.showOrderDetail(order);

    //设置司机信息
    view.showDriverInfo(order.getDriver());

    routeMap.setOrderStatus(OrderStatus.fromCode(order.getMainStatus()));
    // Main status 2 with sub-status 210 or 220 restarts status polling, and 300 or 400 also stops
    // the wait timer. Main status 3, 4 or 5 stops both timers. Any other combination leaves the
    // timers as they are.
    switch (order.getMainStatus()) {
      case 2:
        switch (order.getSubStatus()) {
          case 210:
          case 220:
            startStatusPolling();
            break;
          case 300:
          case 400:
            startStatusPolling();
            stopWaitTimer();
            break;
        }
        break;
      case 3:
      case 4:
      case 5:
        stopStatusPolling();
        stopWaitTimer();
        break;
    }

    RoutePoint origin = new RoutePoint(order.getOrigin(), order.getOriginDetailAddress(), RoutePoint.PointType.ORIGIN);
    RoutePoint dest = new RoutePoint(order.getDest(), order.getDestDetailAddress(), RoutePoint.PointType.DEST);
    // Main status 5 or sub-status 210/220 shows only the two points. Every other case draws the route.
    if (order.getMainStatus() == 5 || order.getSubStatus() == 210 || order.getSubStatus() == 220) {
      routeMap.showPoints(origin, dest);
    } else {
      routeMap.showRoute(origin, dest);
    }

    if (order.getMainStatus() == 3) {
      order.getCouponUuid();
      // The coupon picked for paying, if any. showCouponInfo receives null when there is none.
      if (routeMap.getCoupon() != null) {
        routeMap.getCoupon().getUuid();
      }
      view.showCouponInfo(routeMap.getCoupon());
    }
  }

  public void clearRoute() {
    routeMap.clear();
  }
}
