/*
 * Loads pages of billing records of one invoice type through RechargeService, converts each record
 * to BillingVO and hands the list to BillingView. refresh always asks for page 1 and replaces the
 * shown list, while loadMore asks for the page in pageNo and appends it. Both share pageNo, which
 * changes only after a successful response. Each subscription is added to compositeDisposable.
 */
package com.teldevia.passenger.module.invoice.billing;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.BillingVO;

import app.inject.BasePresenter;

import util.SchedulerProvider;

import recharge.RechargeService;

public class BillingPresenter extends BasePresenter {
    private final BillingView view;
    private final RechargeService service;

    /**
     * Sent with every request; it stays 0 until setInvoiceType is called, so set it before the
     * first refresh.
     */
    private int invoiceType;
    /**
     * Next page loadMore will request; a loadMore before any refresh asks for page 1.
     */
    private int pageNo = 1;

    public BillingPresenter(BillingView view, RechargeService service) {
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
     * Errors go to onLoadMoreError.
     */
    public void loadMore() {
        // 加载更多
        compositeDisposable.add(
                service.getBillings(invoiceType, pageNo)
                        .flatMapIterable(it -> it)
                        .map(BillingVO::fromEntity)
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
                service.getBillings(invoiceType, 1)
                        .flatMapIterable(it -> it)
                        .map(BillingVO::fromEntity)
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
        // Ends the refresh indicator before reporting the network error; onLoadMoreError does not
        // do this.
        view.refreshComplete();
        handleErrorRes(e, R.string.network_error, view);
    }

    private void onLoadMoreError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
    }

}
