/*
 * Loads route pages from the order repository and pushes them to the view. refresh always asks for
 * page 1 and, on success, sets page to 2. loadMore asks for the current page and advances it only
 * on success, so a failed load-more retries the same page. Both subscriptions are added to
 * compositeDisposable.
 */
package com.teldevia.passenger.module.route;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.RouteEntity;
import com.teldevia.passenger.module.vo.RouteVo;

import app.inject.BasePresenter;

import app.order.repository.CachingOrderRepository;

import util.SchedulerProvider;

public class RoutePresenter extends BasePresenter {
    private RouteView view;
    private CachingOrderRepository routeService;

    public RoutePresenter(RouteView view, CachingOrderRepository routeService) {
        this.view = view;
        this.routeService = routeService;
    }

    /**
     * Holds the next page loadMore will request.
     */
    private int page = 1;

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void nextPage() {
        page++;
    }

    private void handleMoreRoutes(RouteEntity routeEntity) {
        view.appendRoutes(RouteVo.from(routeEntity));
        nextPage();
    }

    private void handleMoreError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void loadMore() {
        compositeDisposable.add(routeService.getRoute(page)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::handleMoreRoutes, this::handleMoreError));
    }

    private void resetPage() {
        // Set to 2 because refresh has just loaded page 1. For example, after a refresh, loadMore
        // fetches page 2, then page 3.
        page = 2;
    }

    private void handleRoutes(RouteEntity routeEntity) {
        resetPage();
        view.showRoutes(RouteVo.from(routeEntity));
    }

    private void handleRoutesError(Throwable throwable) {
        // Ends the refresh state on failure too, since showRoutes is not called on this path.
        view.refreshComplete();
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void refresh() {
        compositeDisposable.add(routeService.getRoute(1)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::handleRoutes, this::handleRoutesError));
    }
}
