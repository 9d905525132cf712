/*
 * Drives the select-address screen and pushes each result to SelectAddressView. It loads either
 * saved history or keyword search results, the given or located city, home and company addresses
 * for logged-in users, and a settings config. Every stream is composed with
 * SchedulerProvider.applySchedulers and added to compositeDisposable. handleAction turns a user's
 * choice into repository writes chosen by PlaceType. The city field, set by setCity before
 * onStart, decides whether onStart shows that city directly or asks the repository for the located
 * city.
 */
package com.teldevia.passenger.module.selectaddress;

import android.text.TextUtils;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;

import account.AccountManager;
import app.location.AmapLocationManager;
import app.inject.BasePresenter;
import settings.AppSettings;
import app.ride.PlaceType;
import log.Logger;
import address.AddressRepository;

import java.util.List;

import util.SchedulerProvider;

public class SelectAddressPresenter extends BasePresenter {

    private SelectAddressView view;
    private final AmapLocationManager searchService;
    private final AccountManager accountManager;
    private final AddressRepository dataRepository;
    private final AppSettings locationService;

    /**
     * Set from outside before onStart. If it is null or empty, onStart looks up the location city
     * instead.
     */
    private String city;

    public SelectAddressPresenter(AmapLocationManager searchService,
                                  AccountManager accountManager,
                                  AddressRepository dataRepository,
                                  AppSettings locationService,
                                  SelectAddressView view) {
        this.searchService = searchService;
        this.accountManager = accountManager;
        this.dataRepository = dataRepository;
        this.locationService = locationService;
        this.view = view;
    }

    // Lets the stream emit the list's items one by one
    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }

    /**
     * An empty or null keyword loads address history and ignores cityName; otherwise searchPoi
     * runs with both. Either way, each entity list is flattened, mapped one by one to AddressVO
     * and gathered back into a single list, so the view gets one list per request. Loading is
     * shown on subscribe and hidden after success or error.
     */
    public void search(String keyword, String cityName) {
        rx.Observable<List<AddressEntity>> addressOb;
        if (TextUtils.isEmpty(keyword)) {
            addressOb = dataRepository.getAddressHistory();
        } else {
            addressOb = searchService.searchPoi(keyword, cityName);
        }
        compositeDisposable.add(addressOb
                .flatMapIterable(SelectAddressPresenter::toIterable)
                .map(AddressVO::fromEntity)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::onRequestFinished)
                .subscribe(this::onAddressesLoaded, this::onSearchError));
    }

    /**
     * ORIGIN and DESTINATION store the address and also save it to history, while the two
     * _NO_COMMON cases store it without history. These four tell the view at once, passing null.
     * HOME and COMPANY wait for the repository's result and pass the returned entity to the view,
     * or report a network error. Any other PlaceType does nothing.
     */
    public void handleAction(PlaceType placeType, AddressVO addressVO) {
        switch (placeType) {
            case ORIGIN:
                dataRepository.setCurrentAddress(addressVO.toEntity());
                dataRepository.saveAddressHistory(addressVO.toEntity());
                view.onAddressSelected(null);
                break;

            case DESTINATION:
                dataRepository.setDestAddress(addressVO.toEntity());
                dataRepository.saveAddressHistory(addressVO.toEntity());
                view.onAddressSelected(null);
                break;

            case COMPANY:
                compositeDisposable.add(dataRepository.setCompanyAddress(addressVO.toEntity())
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::onCompanySelected, this::onCompanyError));
                break;

            case HOME:
                compositeDisposable.add(dataRepository.setHomeAddress(addressVO.toEntity())
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::onHomeSelected, this::onHomeError));
                break;

            case DEST_NO_COMMON:
                dataRepository.setDestAddress(addressVO.toEntity());
                view.onAddressSelected(null);
                break;

            case ORIGIN_NO_COMMON:
                dataRepository.setCurrentAddress(addressVO.toEntity());
                view.onAddressSelected(null);
                break;

        }
    }

    public void refresh(){
        dataRepository.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void onStart() {
        // When active, search(null, null) loads history, since TextUtils.isEmpty treats null as
        // empty.
        if (active) {
            search(null, null);
        }
        // A city from setCity is shown directly. Only when it is null or empty is the located city
        // fetched, with a locate error reported on failure.
        if (!TextUtils.isEmpty(city)) {
            view.showCity(city, true);
        } else {
            compositeDisposable.add(dataRepository.getLocationCity()
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onCityLoaded, this::onLocateError));
        }

        // switchIfEmpty turns a stream that completes with no address into an error. The view's
        // home or company slot is then cleared to null instead of left unset.
        if (accountManager.isLoggedIn()) {
            compositeDisposable.add(dataRepository.getHomeAddress()
                    .switchIfEmpty(rx.Observable.error(new Throwable("data is null")))
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onHomeLoaded, this::onHomeLoadError));
            compositeDisposable.add(dataRepository.getCompanyAddress()
                    .switchIfEmpty(rx.Observable.error(new Throwable("data is null")))
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onCompanyLoaded, this::onCompanyLoadError));
        }

        // Config errors are only logged; the view is not told.
        compositeDisposable.add(locationService.getConfig(false)
                .compose(SchedulerProvider.applySchedulers())
                .map(LimitVo::from)
                .subscribe(this::onConfigLoaded, Logger::error));
    }

    private void onConfigLoaded(LimitVo limitVo) {
        view.showConfig(limitVo);
    }

    /**
     * Any failure, including the empty case turned into an error above, clears the home address
     * slot.
     */
    private void onHomeLoadError(Throwable throwable) {
        view.setHomeAddress(null);
    }

    private void onCompanyLoadError(Throwable throwable) {
        view.setCompanyAddress(null);
    }

    private void onHomeLoaded(AddressEntity addressEntity) {
        view.setHomeAddress(AddressVO.fromEntity(addressEntity));
    }

    private void onCompanyLoaded(AddressEntity addressEntity) {
        view.setCompanyAddress(AddressVO.fromEntity(addressEntity));
    }

    private void onLocateError(Throwable throwable) {
        handleErrorRes(throwable, R.string.locate_error, view);
    }

    private void onCityLoaded(String city) {
        view.showCity(city, true);
    }

    /**
     * Receives the entity the repository returns after saving the home address.
     */
    private void onHomeSelected(AddressEntity addressEntity) {
        view.onAddressSelected(addressEntity);
    }

    private void onHomeError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onCompanySelected(AddressEntity addressEntity) {
        view.onAddressSelected(addressEntity);
    }

    private void onCompanyError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }


    private void onAddressesLoaded(List<AddressVO> addresses) {
        view.showAddressList(addresses);
    }

    private void onRequestFinished() {
        view.hideLoadingView();
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void onSearchError(Throwable e) {
        handleErrorRes(e, R.string.search_address_error, view);
    }


}
