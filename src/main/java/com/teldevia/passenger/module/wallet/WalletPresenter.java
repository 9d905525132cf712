/*
 * Loads the wallet through RechargeService and pushes it to WalletView. onStart subscribes, maps
 * the response to a WalletVo and shows loading while the request runs. It hides loading after
 * success or failure. The subscription is added to the inherited compositeDisposable.
 */
package com.teldevia.passenger.module.wallet;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.WalletVo;

import app.inject.BasePresenter;

import recharge.RechargeService;

import util.SchedulerProvider;

/**
 * 钱包
 */
public class WalletPresenter extends BasePresenter {

    private WalletView view;

    private RechargeService model;

    public WalletPresenter(WalletView view, RechargeService model) {
        this.view = view;
        this.model = model;
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void onRequestComplete() {
        view.hideLoadingView();
    }

    private void onWalletLoaded(WalletVo wallet) {
        view.showWalletInfo(wallet);
    }

    /**
     * Passes network_error as the message resource to the inherited error handling, which reports
     * through the view.
     */
    private void onLoadError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    @Override
    public void onStart() {
        // doAfterTerminate runs after either onWalletLoaded or onLoadError, so the loading view is
        // hidden in both cases.
        compositeDisposable.add(
                model.getWallet()
                        .compose(SchedulerProvider.applySchedulers())
                        .map(WalletVo::from)
                        .doOnSubscribe(() -> showLoading())
                        .doAfterTerminate(this::onRequestComplete)
                        .subscribe(this::onWalletLoaded, this::onLoadError)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
