/*
 * Loads the coupons for the chosen car type and fare from the recharge service and hands them to
 * the view. setParams must run before onStart, because the request uses carType and totalFare as
 * they stand at that moment; before then they are null and 0. The request maps each item to a
 * CouponVo, collects the results into one list, and adds the subscription to compositeDisposable.
 */
package com.teldevia.passenger.module.selectcoupon;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CouponVo;

import app.inject.BasePresenter;
import app.ride.CarType;

import java.util.List;

import util.SchedulerProvider;
import recharge.RechargeService;

public class SelectCouponPresenter extends BasePresenter {

    private CarType carType;
    private double totalFare;
    private SelectCouponView view;
    private RechargeService couponManager;

    public SelectCouponPresenter(SelectCouponView view, RechargeService couponManager) {
        this.view = view;
        this.couponManager = couponManager;
    }

    @Override
    public void onStart() {
        // Loads only while active is true. Later calls send no request.
        if (active) {
            // Loading is started on subscribe and the loading view is hidden after success or
            // error through doAfterTerminate. Errors go to handleErrorRes with the network error
            // text.
            compositeDisposable.add(couponManager.getCoupons(carType, totalFare)
                    .flatMapIterable(list -> list)
                    .map(CouponVo::from)
                    .toList()
                    .compose(SchedulerProvider.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(this::onRequestFinished)
                    .subscribe(this::showCoupons, this::showError));
        }
    }

    public void setParams(CarType carType, double totalFare) {
        this.carType = carType;
        this.totalFare = totalFare;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showCoupons(List<CouponVo> couponVos) {
        view.showCoupons(couponVos);
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void showError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onRequestFinished() {
        view.hideLoadingView();
    }
}
