/*
 * Loads pages of invoice history through RechargeService, converts each record to InvoiceHistoryVo
 * and passes the list to HistoryView. refresh always asks for page 1 and replaces the list, while
 * loadMore asks for the page in pageNo and appends it. Both share pageNo, which changes only after
 * a successful response, and each subscription goes into compositeDisposable.
 */
package com.teldevia.passenger.module.invoice.history;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.InvoiceHistoryVo;

import app.inject.BasePresenter;

import util.SchedulerProvider;

import recharge.RechargeService;

public class HistoryPresenter extends BasePresenter {
    private final HistoryView view;
    private final RechargeService service;

    /**
     * Next page loadMore will request; before any refresh succeeds it is 1.
     */
    private int pageNo = 1;

    public HistoryPresenter(HistoryView view, RechargeService service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the current pageNo, and on success incrementPage moves the counter on for the next call.
     */
    public void loadMore() {
        // 加载更多
        compositeDisposable.add(
                service.getInvoiceHistory(pageNo)
                        .flatMapIterable(it -> it)
                        .map(InvoiceHistoryVo::from)
                        .toList()
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(list -> {
                            // The view receives the page before the counter moves on; on error
                            // pageNo stays the same, so the next call retries that page.
                            view.showMoreInvoices(list);
                            incrementPage();
                        }, this::onLoadMoreError)
        );
    }

    /**
     * Always requests page 1; a failure also stops the refresh indicator, through onRefreshError.
     */
    public void refresh() {
        // 刷新
        compositeDisposable.add(
                service.getInvoiceHistory(1)
                        .flatMapIterable(it -> it)
                        .map(InvoiceHistoryVo::from)
                        .toList()
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(list -> {
                            view.showInvoices(list);
                            resetPage();
                        }, this::onRefreshError)
        );
    }

    private void incrementPage() {
        pageNo++;
    }

    private void resetPage() {
        // Page 1 was just loaded by refresh, so the next loadMore must ask for page 2.
        pageNo = 2;
    }

    private void onRefreshError(Throwable e) {
        // Ends the refresh indicator before reporting the error; onLoadMoreError does not do this.
        view.refreshComplete();
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onLoadMoreError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }
}
