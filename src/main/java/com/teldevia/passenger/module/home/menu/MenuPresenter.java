/*
 * Loads the menu's data and handles the pay button. onStart subscribes to the user's profile and
 * to banner ads, and pay subscribes to a recharge request, with each result going back to the
 * MenuView. Every subscription is added to compositeDisposable from BasePresenter. The token from
 * the last loaded profile is kept for the fragment's share link.
 */
package com.teldevia.passenger.module.home.menu;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.view.admanager.AdFixedVO;

import account.AccountManager;
import app.inject.BasePresenter;
import log.Logger;
import rx.Observable;
import passenger.order.OrderManager;
import recharge.RechargeService;
import passenger.PassengerRepository;
import util.SchedulerProvider;

public class MenuPresenter extends BasePresenter {

    private final MenuView view;
    private final AccountManager userRepository;
    private final PassengerRepository adService;
    private final OrderManager adRepository;

    /**
     * Null until onUserInfoLoaded runs.
     */
    private String token;

    private RechargeService payRepository;

    public MenuPresenter(MenuView view, AccountManager userRepository, OrderManager adRepository, PassengerRepository adService, RechargeService payRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.adRepository = adRepository;
        this.adService = adService;
        this.payRepository = payRepository;
    }

    private void showLoading() {
        this.view.setLoading(false);
    }

    private void showNetworkError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }

    /**
     * The error itself is dropped, so any failure or empty result shows the logged-out state.
     */
    private void onUserInfoError(Throwable error) {
        view.showLoggedOut();
    }

    private void onUserInfoLoaded(PassengerEntity userInfo) {
        token = userInfo.getToken();
        view.showUserInfo(userInfo.getFace(), userInfo.getNickname(), userInfo.getMobile());
    }

    @Override
    public void onStart() {
        compositeDisposable.add(userRepository.getUserInfo()
                .compose(SchedulerProvider.applySchedulers())
                .switchIfEmpty(Observable.error(new Throwable("No user information")))
                .subscribe(this::onUserInfoLoaded, this::onUserInfoError));

        compositeDisposable.add(adService.getAds(adRepository.getAdCode(), null, 3)
                .flatMapIterable(list -> list)
                .map(AdFixedVO::createFrom)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(view::showBanners, Logger::error));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void pay() {
        compositeDisposable.add(payRepository.requestPay()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(view::launchCashier, this::showNetworkError));
    }

    public String getToken() {
        return token;
    }

}
