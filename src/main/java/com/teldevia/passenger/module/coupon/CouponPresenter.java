package com.teldevia.passenger.module.coupon;

import app.inject.BasePresenter;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CouponVo;

import util.SchedulerProvider;

import recharge.RechargeService;

import java.util.List;

public class CouponPresenter extends BasePresenter {

    private CouponView view;
    private RechargeService repository;
    /**
     * The page loadNextPage asks for next. refresh always requests page 1 regardless of this
     * value.
     */
    private int page = 1;

    public CouponPresenter(CouponView view, RechargeService repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refresh() {
        // An empty response becomes an empty list, which the view shows as its empty state. The
        // subscription is kept in the BasePresenter compositeDisposable.
        compositeDisposable.add(
                repository.getCoupons(1, null)
                        .flatMapIterable(couponResults -> couponResults)
                        .map(CouponVo::from)
                        .toList()
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::deliverRefresh, this::handleRefreshError)
        );
    }



    // After a refresh the next page to load is page 2
    private void resetPage() {
        page = 2;
    }

    private void deliverRefresh(List<CouponVo> list) {
        resetPage();
        view.showCoupons(list);
    }

    private void handleRefreshError(Throwable throwable) {
        view.refreshComplete();
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void loadNextPage() {
        // Requests page as it currently stands. deliverMore moves it forward once the page arrives.
        compositeDisposable.add(
                repository.getCoupons(page, null)
                        .flatMapIterable(couponResults -> couponResults)
                        .map(CouponVo::from)
                        .toList()
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(this::deliverMore, this::handleMoreError)
        );
    }

    private void incrementPage() {
        page++;
    }

    private void deliverMore(List<CouponVo> list) {
        incrementPage();
        view.showMoreCoupons(list);
    }
    private void handleMoreError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }
}
