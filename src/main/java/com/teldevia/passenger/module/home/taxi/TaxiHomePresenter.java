/*
 * Presents the taxi booking home screen, moving it through the HOME, CONFIRM and WAITING states
 * that OrderManager keeps. onStart rebuilds the screen for the stored state: it finds or restores
 * the origin, reloads confirm data, or resumes the waiting countdown and rechecks the pending
 * order. Map, socket and UI events reach the EventBus handlers while the presenter is registered,
 * between onStart and onDestroy. It posts BusEvents for location, nearby cars and address results.
 * User actions write booking options into OrderManager, and submitOrder builds the order request
 * from them. Most Rx subscriptions are collected in compositeDisposable.
 */
package com.teldevia.passenger.module.home.taxi;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.BusinessEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog;

import account.AccountManager;
import address.AddressRepository;
import app.inject.BasePresenter;
import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;
import app.location.AmapLocationManager;
import log.Logger;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;
import request.OrderRequest;
import app.ride.CarType;
import status.OrderStatusUtil;
import passenger.order.OrderManager;
import cache.CacheStore;
import util.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaxiHomePresenter extends BasePresenter {

    /**
     * Not set by the constructor. It is package-private so TaxiHomePresenterMembersInjector can
     * assign it; onStart reads it only when active is true.
     */
    CacheStore cacheStore;

    private TaxiView view;
    private AmapLocationManager locationService;
    private AddressRepository addressRepository;
    private AccountManager driverRepository;

    private CachingOrderRepository orderApi;
    private PassengerRepository passengerRepository;
    private OrderManager orderStore;

    /**
     * Holds the waiting countdown from startCountdown; onConfirmResult cancels it.
     */
    private Subscription countdownTimer;
    /**
     * Current nearby-car poll. startNearbyPolling replaces it, and cancelNearbyRequest stops it,
     * including when onStart finds a stored destination.
     */
    private Subscription nearbyTimer;

    /**
     * Resources of the taxi business from the cached open-city list, whose names isCityOpen
     * matches against. It stays empty unless onStart ran with active true and found a taxi entry,
     * and while empty every reverse-geocoded address counts as not open.
     */
    private List<ResourcesEntity> cityResources = new ArrayList<>();

    public TaxiHomePresenter(TaxiView view,
                             AmapLocationManager locationService,
                             AddressRepository addressRepository,
                             AccountManager driverRepository,
                             CachingOrderRepository orderApi,
                             PassengerRepository passengerRepository,
                             OrderManager orderStore) {
        this.view = view;
        this.locationService = locationService;
        this.addressRepository = addressRepository;
        this.driverRepository = driverRepository;
        this.orderApi = orderApi;
        this.passengerRepository = passengerRepository;
        this.orderStore = orderStore;
    }

    @Override
    public void onStart() {
        // EventBus throws if this presenter is already registered, so each onStart must be
        // followed by onDestroy before the next one. Registering first also lets the event 1001
        // posted below reach this presenter's own onMapEvent.
        EventBus.getDefault().register(this);
        orderStore.setCarCategory(CarType.TAXI);

        view.showState(orderStore.getState());
        view.setBookingMode(orderStore.isExtraSelected());
        if (orderStore.isExtraSelected()) {
            view.showBookingTime(orderStore.getReservationTime());
        }
        orderStore.postBusy(orderStore.getState() == HomeState.HOME);

        if (active) {
            // Keeps the resources of the first business whose type equals the taxi code. A missing
            // cache list leaves cityResources as it was.
            List<BusinessEntity> business = cacheStore.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);
            if (business != null) {
                for (BusinessEntity entity : business) {
                    if (CarType.toCode(CarType.TAXI) == entity.getType()) {
                        cityResources = entity.getResources();
                        break;
                    }
                }
            }
        }

        if (active && orderStore.getState() == HomeState.HOME) {
            // With no origin yet, the device location becomes the origin. It is also saved as the
            // repository's current address, and its ad code is stored before the map is centred on
            // it.
            if (orderStore.getOrigin() == null) {
                compositeDisposable.add(locationService.locate().map(AddressVO::fromLocation)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(address -> {
                            view.showOrigin(address);
                            addressRepository.setCurrentAddress(address.toEntity());
                            orderStore.setAdCode(address.getAdCode());
                            orderStore.setOrigin(address);
                            orderStore.postCenterLocation(address.getLatLng());
                        }, e -> {
                            handleErrorRes(e, R.string.locate_error, view);
                        }));
            } else {
                // An existing origin is shown again and its LatLng posted as event 1001, which
                // onMapEvent turns into a reverse geocode and open-city check.
                view.showOrigin(orderStore.getOrigin());
                EventBus.getDefault().post(new BusEvent(1001, orderStore.getOrigin().getLatLng()));
            }
        }

        // When not active, origin and destination come from the address repository. A stored
        // destination moves straight on to confirmation and stops nearby-car polling.
        if (!active && orderStore.getState() == HomeState.HOME) {
            compositeDisposable.add(addressRepository.getCurrentAddress().map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(address -> {
                        view.showOrigin(address);
                        orderStore.setOrigin(address);
                        orderStore.postCenterLocation(address.getLatLng());
                    }, e -> {
                        handleErrorRes(e, R.string.locate_error, view);
                    }));
            compositeDisposable.add(addressRepository.getDestinationAddress().map(AddressVO::fromEntity)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(address -> {
                        orderStore.setDestination(address);
                        orderStore.startConfirm();
                        cancelNearbyRequest();
                    }, e -> {
                        handleErrorRes(e, R.string.locate_error, view);
                    }));
        }

        if (active) {
            if (orderStore.getState() == HomeState.CONFIRM) {
                orderStore.startConfirm();
            }
        }

        if (orderStore.getState() == HomeState.CONFIRM) {
            // In CONFIRM the last saved passenger is converted with PassengerVo.from and put into
            // both the view and OrderManager; load errors are only logged.
            compositeDisposable.add(driverRepository.getLastPassenger().map(PassengerVo::from)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(passenger -> {
                        view.showConfirmInfo(passenger);
                        orderStore.setOrderInfo(passenger);
                    }, e -> Logger.error(e)));
        }

        if (!active && orderStore.getState() == HomeState.CONFIRM) {
            // any failure is reported as "no word" so the tip gets cleared
            compositeDisposable.add(passengerRepository.getWord().compose(SchedulerProvider.applySchedulers())
                    .switchIfEmpty(Observable.error(new Throwable("no word")))
                    .subscribe(text -> {
                        view.setWords(text);
                    }, e -> {
                        // Only an empty word source, which switchIfEmpty turns into the "no word"
                        // error, clears the tip; any other error leaves the shown text as it is.
                        if ("no word".equals(e.getMessage())) {
                            view.setWords(null);
                        }
                    }));
        }
        if (orderStore.getState() == HomeState.WAITING) {
            // Resumes the countdown from the stored start time and fetches the order again after
            // removing its cache entry. If the order is no longer pending, checkOrderSubStatus
            // returns home.
            startCountdown();
            orderApi.removeCache(orderStore.getOrderId());
            compositeDisposable.add(orderApi.getActiveOrder(CarType.TAXI, orderStore.getOrderId())
                    .compose(SchedulerProvider.applySchedulers()).subscribe(order -> checkOrderSubStatus(order), e -> Logger.error(e)));
        }
    }

    private void checkOrderSubStatus(OrderEntity order) {
        // Any sub-status other than pending ends the wait through returnHome.
        if (!OrderStatusUtil.isPending(order.getSubStatus())) {
            orderStore.returnHome();
        }
    }

    // counts the waiting time up to 300 seconds after the order was placed
    private void startCountdown() {
        // A second call replaces the running timer instead of adding another one.
        if (countdownTimer != null && !countdownTimer.isUnsubscribed()) {
            countdownTimer.unsubscribe();
        }
        // A start time of 0 means no order start was recorded, so neither a timer nor a dialog is
        // shown.
        if (orderStore.getStartTime() == 0) {
            return;
        }
        // Elapsed whole seconds since the order started, clamped to 0 if the clock reads earlier
        // than the start. Example: started 120 s ago gives take(180), ticks 0 to 179, so
        // setWaitingTime shows 120 to 299 and completion opens the driver response dialog.
        int seconds = (int) ((System.currentTimeMillis() - orderStore.getStartTime()) / 1000);
        if (seconds < 0) {
            seconds = 0;
        }
        // Exactly 300 elapsed opens the dialog at once, while more than 300 resets to home without
        // a dialog.
        if (seconds == 300) {
            view.showDriverResponseDialog();
        } else if (seconds < 300) {
            int finalSeconds = seconds;
            countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(SchedulerProvider.applySchedulers())
                    .take(300 - seconds)
                    .subscribe((Long count) -> {
                        view.setWaitingTime(finalSeconds + (int) count.longValue());
                    }, (Throwable throwable) -> {
                        handleErrorRes(throwable, R.string.network_error, view);
                    }, () -> {
                        view.showDriverResponseDialog();
                    });
            compositeDisposable.add(countdownTimer);
        } else {
            orderStore.resetToHome();
        }
    }

    public boolean isLoggedIn() {
        return driverRepository.isLoggedIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(BusEvent event) {
        // Handles event 1001 only in HOME. first() fails with NoSuchElementException, message
        // "Sequence contains no elements", when no open city passes the filter, and
        // onOrderLoadError checks for that message. doOnError clears the saved current address on
        // that failure and on every other one. A match is saved before conversion.
        if (event.code == 1001 && orderStore.getState() == HomeState.HOME) {
            compositeDisposable.add(
                    locationService.reverseGeocode((LatLng) event.data)
                            .filter(address -> isCityOpen(address))
                            .first()
                            .doOnNext(entity -> saveAddress(entity))
                            .doOnError(throwable -> onAddressError(throwable))
                            .map(AddressVO::fromEntity)
                            .compose(SchedulerProvider.applySchedulers())
                            .subscribe(address -> {
                                onAddressResolved(address);
                            }, e -> {
                                onOrderLoadError(e);
                            }));
        }
    }

    private Boolean isCityOpen(AddressEntity address) {
        // Compares the address city with each taxi resource name using equals. The city must be
        // non-null, or the NullPointerException reaches onOrderLoadError as a general failure.
        for (int i = 0; i < cityResources.size(); i++) {
            if (address.getCity().equals(cityResources.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private void saveAddress(AddressEntity address) {
        addressRepository.setCurrentAddress(address);
    }

    private void onAddressError(Throwable throwable) {
        addressRepository.setCurrentAddress(null);
    }

    private void onAddressResolved(AddressVO address) {
        // Shows the resolved address and stores its ad code; the origin held in OrderManager is
        // not changed here.
        view.showOrigin(address);
        orderStore.setAdCode(address.getAdCode());
        EventBus.getDefault().post(new BusEvent(200));
    }

    private void onOrderLoadError(Throwable e) {
        // Every failure clears the ad code. A no-match failure shows the city-not-open message and
        // posts 201, and any other failure clears the shown origin and posts 202.
        orderStore.setAdCode(null);
        // no open city matched the address
        if ("Sequence contains no elements".equals(e.getMessage())) {
            view.showCityNotOpen();
            EventBus.getDefault().post(new BusEvent(201));
        } else {
            view.showOrigin(null);
            EventBus.getDefault().post(new BusEvent(202));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Codes 101 and 103 go on to the dialog check below, and every other code returns at once.
        // For 101 in WAITING the order returns home first; otherwise the event is only logged.
        switch (event.code) {
            case 101:
                if (orderStore.getState() == HomeState.WAITING) {
                    orderStore.returnHome();
                } else {
                    Logger.error("TaxiHomePresenter#onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
                }
                break;
            case 103:
                break;
            default:
                return;
        }
        // The dialog appears only when the state is still WAITING and extra holds text, using data
        // and extra as its texts. Confirming closes it and resets to home. The view must be a
        // Fragment for these casts.
        if (orderStore.getState() == HomeState.WAITING && !TextUtils.isEmpty((String) event.extra)) {
            final ConfirmDialog dialog = new ConfirmDialog(((Fragment) view).getContext(), (String) event.data,
                    (String) event.extra, ((Fragment) view).getString(R.string.confirm));
            dialog.setConfirmListener(d -> {
                d.close();
                orderStore.resetToHome();
            }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        // Codes 100, 3 and 5 clear confirm data through resetHomeState before changing the screen,
        // and 100 opens the order detail for the string in data. Code 10 restarts the countdown, 8
        // and 4 only update the view, and other codes are ignored.
        switch (event.code) {
            case 100:
                resetHomeState();
                view.openOrderDetail((String) event.data);
                break;
            case 3:
                resetHomeState();
                view.showState(HomeState.HOME);
                break;
            case 10:
                startCountdown();
                break;
            case 5:
                resetHomeState();
                view.showState(HomeState.WAITING);
                break;
            case 8:
                view.showNoResponseDialog();
                break;
            case 4:
                view.showState(HomeState.CONFIRM);
                break;
        }
    }

    /**
     * Origin and destination must both be set before calling. The reservation time is sent only
     * when the extra option is selected, otherwise 0. Nickname and mobile are sent as null when no
     * order info is stored.
     * The scheduling fee, kept as the passenger count, goes as the fare (serviceFare).
     */
    public void submitOrder() {
        // Also sends the device longitude and latitude from getLocation(), read at call time, so a
        // location fix must already exist; the remaining positions are fixed nulls and zeros.
        OrderRequest request = OrderRequest.of(orderStore.getOrigin().toEntity(),
                orderStore.getDestination().toEntity(),
                orderStore.isExtraSelected(),
                orderStore.isExtraSelected() ? orderStore.getReservationTime() : 0,
                orderStore.getRemark(),
                orderStore.getOrderInfo() == null ? null : orderStore.getOrderInfo().getNickname(),
                orderStore.getOrderInfo() != null ? orderStore.getOrderInfo().getMobile() : null,
                null, 0, orderStore.getPassengerCount(), orderStore.getAdCode(), null,
                locationService.getLocation().getLongitude(), locationService.getLocation().getLatitude(), 0,
                null, null);
        // The loading view is shown on subscribe and hidden after success and error alike.
        orderApi.createTaxiOrder(request)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> {
                    showSubmitLoading();
                })
                .doAfterTerminate(() -> {
                    hideSubmitLoading();
                })
                .subscribe(order -> {
                    onSubmitResult(order);
                }, throwable -> {
                    onSubmitError(throwable);
                });
    }

    private void showSubmitLoading() {
        view.setLoading(true);
    }

    private void hideSubmitLoading() {
        view.hideLoadingView();
    }


    private void onSubmitResult(OrderEntity order) {
        // A pending order continues into the waiting flow through requestOrder; any other
        // sub-status only stores the order id and returns home.
        if (OrderStatusUtil.isPending(order.getSubStatus())) {
            orderStore.requestOrder(order.getUuid());
        } else {
            orderStore.setOrderId(order.getUuid());
            orderStore.returnHome();
        }
    }

    private void onSubmitError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            int errCode = ((RequestError) throwable).getErrCode();
            // For error 20002 the server's own message is shown in a dialog instead of the generic
            // network error. This cast requires the view to be a TaxiFragment.
            if (errCode == 20002) {
                ConfirmDialog dialog = new ConfirmDialog(((TaxiFragment) view).getActivity(),
                        null, throwable.getMessage(), "好的");
                dialog.setConfirmListener(Dialog::dismiss).show();
                return;
            }
        }
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void startNearbyPolling(double lat, double lng) {
        // Cancels any earlier poll, then queries nearby taxis around the given point at once and
        // every 15 s, posting each converted list as event 114. flatMap lets slow responses
        // overlap and arrive out of order. An error is logged and ends polling until this is
        // called again.
        cancelNearbyRequest();
        nearbyTimer = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                .flatMap(time -> fetchNearbyCars(lat, lng, time))
                .compose(SchedulerProvider.applySchedulers()).subscribe(cars -> {
                    postCarsEvent(cars);
                }, e -> Logger.error(e));
        compositeDisposable.add(nearbyTimer);
    }

    private Observable<List<CarVO>> fetchNearbyCars(double lat, double lng, Long time) {
        // toList emits one list only after getNearbyCars completes, and an empty result gives an
        // empty list.
        return addressRepository.getNearbyCars(CarType.TAXI, lat, lng)
                .flatMapIterable(list -> list)
                .map(CarVO::fromEntity)
                .toList();
    }

    private static void postCarsEvent(List<CarVO> cars) {
        EventBus.getDefault().post(new BusEvent(114, cars));
    }

    private void cancelNearbyRequest() {
        if (nearbyTimer != null && !nearbyTimer.isUnsubscribed()) {
            nearbyTimer.unsubscribe();
        }
    }

    private void resetHomeState() {
        // Clears the confirm view and the stored word, last passenger, passenger count and order
        // info, so a later onStart in CONFIRM finds them cleared.
        view.resetConfirm();
        view.showConfirmInfo(null);
        view.setWords(null);
        passengerRepository.setWord(null);
        driverRepository.saveLastPassenger(null);
        orderStore.setPassengerCount(0);
        orderStore.setOrderInfo(null);
        view.hideLoadingView();

    }

    public void setRemark(String remark) {
        orderStore.setRemark(remark);
    }

    public void setCount(int count) {
        orderStore.setPassengerCount(count);
    }

    public void setPassengerInfo(PassengerVo passengerInfo) {
        orderStore.setOrderInfo(passengerInfo);
    }

    public void setStartTime(long time) {
        // The time is stored even while booking mode is off; submitOrder sends it only while the
        // extra option is selected.
        orderStore.setReservationTime(time);
        view.showBookingTime(time);
    }

    public void showOrderPending() {
        // Turns booking mode on and shows the reservation time already stored by setStartTime.
        orderStore.setExtraSelected(true);
        view.setBookingMode(true);
        view.showBookingTime(orderStore.getReservationTime());
    }

    public void hideOrderPending() {
        orderStore.setExtraSelected(false);
        view.setBookingMode(false);
    }

    public void fetchCurrentOrder() {
        // Any successful reply, whatever its text, stops the countdown and resets to home. Errors
        // show the network error and leave the state unchanged.
        compositeDisposable.add(orderApi.fetchSetting(orderStore.getOrderId(), null)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .doAfterTerminate(() -> {
                    hideLoading();
                })
                .subscribe(hint -> {
                    onConfirmResult(hint);
                }, e -> {
                    onCarError(e);
                }));
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }


    private void onConfirmResult(String hint) {
        // Unsubscribing first stops the countdown from opening the driver response dialog after
        // the reset.
        if (countdownTimer != null && !countdownTimer.isUnsubscribed()) {
            countdownTimer.unsubscribe();
        }
        orderStore.resetToHome();
    }

    private void onCarError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    public void startLocating() {
        // throttleFirst passes at most one location per second on as event 106, and every failure
        // shows the locate error.
        compositeDisposable.add(locationService.locate()
                .compose(SchedulerProvider.applySchedulers())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(location -> {
                    postLocationEvent(location);
                }, e -> {
                    onLocateError(e);
                }));
    }

    private static void postLocationEvent(AMapLocation location) {
        EventBus.getDefault().post(new BusEvent(106, location));
    }

    private void onLocateError(Throwable e) {
        handleErrorRes(e, R.string.locate_error, view);
    }

    public void fetchOrderDetail() {
        // Removes the order's cache entry before getOrder, as onStart does for WAITING, then
        // applies the same pending rule as onSubmitResult.
        orderApi.removeCache(orderStore.getOrderId());
        compositeDisposable.add(orderApi.getOrder(CarType.TAXI, orderStore.getOrderId())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> {
                    showLoadingForOrder();
                }).doAfterTerminate(() -> {
                    hideLoadingForOrder();
                })
                .subscribe(orderEntity -> {
                    onOrderFetched(orderEntity);
                }, throwable -> {
                    onOrderFetchError(throwable);
                }));
    }

    private void showLoadingForOrder() {
        view.setLoading(true);
    }

    private void hideLoadingForOrder() {
        view.hideLoadingView();
    }

    private void onOrderFetched(OrderEntity orderEntity) {
        if (OrderStatusUtil.isPending(orderEntity.getSubStatus())) {
            orderStore.requestOrder(orderEntity.getUuid());
        } else {
            orderStore.setOrderId(orderEntity.getUuid());
            orderStore.returnHome();
        }

    }

    private void onOrderFetchError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void showWaitingPopup() {
        // Posts event 102 with one pair of values in CONFIRM and another in WAITING; in HOME
        // nothing is posted.
        if (orderStore.getState() == HomeState.CONFIRM) {
            EventBus.getDefault().post(new BusEvent(102, 96, 258));
        } else if (orderStore.getState() == HomeState.WAITING) {
            EventBus.getDefault().post(new BusEvent(102, 135, 50));
        }
    }
}
