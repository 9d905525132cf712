/*
 * Feeds the recharge screen its data. onStart loads the preset amounts for the value from
 * locationManager.getAdCode(), and the two fetch methods request WeChat or Alipay orders for a
 * chosen item and pass the result to the view to launch payment. All requests run on
 * SchedulerProvider's schedulers before reaching the view. On an order failure the charge button
 * is made clickable again before the network error string is shown, because the fragment blocks it
 * while the request is pending.
 */
package com.teldevia.passenger.module.recharge;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.RechargeVo;

import app.inject.BasePresenter;

import java.util.List;

import app.location.AmapLocationManager;

import util.SchedulerProvider;

import recharge.RechargeService;

public class RechargePresenter extends BasePresenter {

    private final RechargeView        view;
    private final RechargeService     repository;
    private final AmapLocationManager locationManager;

    public RechargePresenter(RechargeView view, RechargeService repository, AmapLocationManager locationManager) {
        this.view = view;
        this.repository = repository;
        this.locationManager = locationManager;
    }

    @Override
    public void onStart() {
        if (active) {
            // Each emitted list is flattened into items, each item is mapped to a RechargeVo and
            // all are gathered back into one list: three entries give three emissions and one list
            // of three for showMoneyList.
            repository.getMoneyList(locationManager.getAdCode())
                      .flatMapIterable(RechargePresenter::toIterable)
                      .map(RechargeVo::from)
                      .toList()
                      .compose(SchedulerProvider.applySchedulers())
                      .subscribe(view::showMoneyList, this::onMoneyListError);
        }
    }

    public void fetchAlipayOrder(String amount) {
        compositeDisposable.add(repository.createAlipayOrder(amount)
                                     .compose(SchedulerProvider.applySchedulers())
                                     .subscribe(view::payWithAlipay, this::onAlipayError));
    }

    public void fetchWechatOrder(String amount) {
        compositeDisposable.add(repository.createWechatOrder(amount)
                                     .compose(SchedulerProvider.applySchedulers())
                                     .subscribe(view::launchWechatPay, this::onWechatError));
    }

    private void onAlipayError(Throwable e) {
        view.enableChargeButton();
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onWechatError(Throwable e) {
        view.enableChargeButton();
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onMoneyListError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }
}
