/*
 * Loads the cost for an order with an optional coupon and passes it to the view as a CostVO. The
 * request runs through the shared scheduler transformer and is kept in compositeDisposable, the
 * loading hooks bracket it, and errors go to handleErrorRes with the network error string.
 */
package com.teldevia.passenger.module.costdetail;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.module.vo.CostVO;

import app.inject.BasePresenter;
import app.order.repository.CachingOrderRepository;
import util.SchedulerProvider;

public class CostDetailPresenter extends BasePresenter {

    private CostDetailView view;
    private CachingOrderRepository orderService;

    public CostDetailPresenter(CostDetailView view, CachingOrderRepository orderService) {
        this.view = view;
        this.orderService = orderService;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    public void loadCost(String orderUuid, String couponId) {
        compositeDisposable.add(orderService.getEstimate(orderUuid,couponId)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onCostLoaded,
                        this::onCostError));
    }

    private void onCostLoaded(CostEntity c) {
        // CostVO.createFrom turns the entity into the view model that showCost draws.
        view.showCost(CostVO.createFrom(c));
    }

    private void onCostError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }
}
