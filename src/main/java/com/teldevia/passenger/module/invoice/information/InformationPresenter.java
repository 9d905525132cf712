/*
 * Loads the current user's profile for display and submits the invoice request. When the presenter
 * is active, onStart maps the account manager's user info to a PassengerVo and shows it. submit
 * sends the params map to the recharge service and reports success or error to the view. Both
 * subscriptions go into compositeDisposable, so they share the presenter's disposal.
 */
package com.teldevia.passenger.module.invoice.information;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.PassengerVo;

import app.inject.BasePresenter;

import account.AccountManager;

import log.Logger;

import java.util.HashMap;

import util.SchedulerProvider;

import recharge.RechargeService;

public class InformationPresenter extends BasePresenter {

    private final RechargeService invoiceApi;
    private final AccountManager userStore;
    private InformationView view;

    public InformationPresenter(InformationView view, RechargeService invoiceApi, AccountManager userStore) {
        this.view = view;
        this.invoiceApi = invoiceApi;
        this.userStore = userStore;
    }

    private void setLoading() {
        view.setLoading(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onSubmitSuccess(String s) {
        view.onInvoiceSubmitted();
    }

    private void onSubmitError(Throwable e) {
        // Failures go through handleErrorRes with network_error as the message resource.
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onUserInfoLoaded(PassengerVo vo) {
        view.showUserInfo(vo);
    }

    @Override
    public void onStart() {
        if (active) {
            // Errors here are only logged and the view is not told, so the phone field simply
            // stays as it was.
            compositeDisposable.add(userStore.getUserInfo()
                .map(PassengerVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onUserInfoLoaded, Logger::log)
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void submit(HashMap<String, Object> params) {
        // doOnSubscribe runs the loading step when the request starts. doAfterTerminate hides it
        // after either the success or the error callback.
        compositeDisposable.add(invoiceApi.submitInvoice(params)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(() -> setLoading())
            .doAfterTerminate(this::hideLoading)
            .subscribe(this::onSubmitSuccess, this::onSubmitError)
        );
    }
}
