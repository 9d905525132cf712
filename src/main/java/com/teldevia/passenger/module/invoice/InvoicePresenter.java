/*
 * Loads the wallet on each onStart and pushes it to the view. The recharge service result is
 * converted to a WalletVo, loading calls bracket the request, and the result either goes to
 * showAmount or produces the network error message.
 */
package com.teldevia.passenger.module.invoice;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.WalletVo;

import app.inject.BasePresenter;

import recharge.RechargeService;

import util.SchedulerProvider;

public class InvoicePresenter extends BasePresenter {

    private final RechargeService dataSource;

    private InvoiceView view;

    public InvoicePresenter(InvoiceView view, RechargeService dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void showFee(WalletVo walletVo) {
        view.showAmount(walletVo);
    }

    private void showError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    @Override
    public void onStart() {
        // The subscription joins compositeDisposable. doAfterTerminate runs after success and
        // after error alike, so the loading view is hidden after either outcome.
        compositeDisposable.add(dataSource.getWallet()
                .compose(SchedulerProvider.applySchedulers())
                .map(WalletVo::from) //bean转换
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::showFee, this::showError));//直接显示,注册错误监听
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
