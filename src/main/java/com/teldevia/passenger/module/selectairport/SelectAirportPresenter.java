/*
 * Loads the airports for the city given through setCity and the settings config for
 * SelectAirportView, and stores a chosen airport as the destination address. Both streams use
 * SchedulerProvider.applySchedulers and join compositeDisposable.
 */
package com.teldevia.passenger.module.selectairport;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;

import app.inject.BasePresenter;
import settings.AppSettings;
import log.Logger;
import address.AddressRepository;

import java.util.List;

import util.SchedulerProvider;

public class SelectAirportPresenter extends BasePresenter {

    private final SelectAirportView view;
    private final AddressRepository repository;
    private final AppSettings locationService;

    /**
     * Null until setCity runs; passed unchanged to getAirports.
     */
    private String city;

    public SelectAirportPresenter(SelectAirportView view, AddressRepository repository, AppSettings locationService) {
        this.view = view;
        this.repository = repository;
        this.locationService = locationService;
    }

    // Lets the stream emit the list's items one by one
    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }

    @Override
    public void onStart() {
        // Only when active, the repository's airport list is flattened, each item is mapped with
        // AddressVO.fromAirport and regathered, so the view gets one list. Loading is hidden after
        // success or error.
        if (active) {
            compositeDisposable.add(repository.getAirports(city)
                    .flatMapIterable(SelectAirportPresenter::toIterable)
                    .map(AddressVO::fromAirport)
                    .toList()
                    .compose(SchedulerProvider.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(view::hideLoadingView)
                    .subscribe(view::showAirportList, this::onSearchError));
        }

        // Config failures are only logged.
        compositeDisposable.add(locationService.getConfig(false)
                .compose(SchedulerProvider.applySchedulers())
                .map(LimitVo::from)
                .subscribe(this::onConfigLoaded, Logger::error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only sets the destination; nothing is saved to history.
     */
    public void onAirportSelected(AddressVO addressVO) {
        repository.setDestAddress(addressVO.toEntity());
    }

    public void setCity(String city) {
        this.city = city;
    }

    private void onConfigLoaded(LimitVo limitVo) {
        view.showConfig(limitVo);
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void onSearchError(Throwable e) {
        handleErrorRes(e, R.string.search_address_error, view);
    }

}
