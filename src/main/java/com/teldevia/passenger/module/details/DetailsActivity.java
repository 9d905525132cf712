/*
 * Shows the wallet's transaction flows in a pull-to-refresh list. onCreate connects the list's
 * refresh and load-more callbacks to refresh and loadMore, then starts the first refresh. Both
 * fetch one page through loadPage, which maps each item to a FlowDetailVo. A refresh always asks
 * for page 1 and sets the counter to 2; each non-empty load-more appends its rows and advances the
 * counter, and an empty page stops loading. Every request goes into one CompositeSubscription that
 * onDestroy clears, so results that arrive later no longer reach the views.
 */
package com.teldevia.passenger.module.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.FlowDetailVo;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapter.BaseRecyclerAdapter;
import app.inject.AnalyticsActivity;
import common.AppHolder;
import holder.ViewHolder;
import listener.XRecyclerViewListener;
import log.Logger;
import recharge.RechargeService;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import util.SchedulerProvider;

/**
 * 钱包交易明细：the wallet's balance flows (recharges, gifts, trip and cancel fees), newest first,
 * with pull-to-refresh, load-more and an empty-state view.
 */
public class DetailsActivity extends AnalyticsActivity {

    private XRecyclerView xRecyclerView;
    private LinearLayout llEmpty;
    private FlowAdapter adapter;

    /**
     * Set in onCreate before the first refresh, because loadPage calls it.
     */
    private RechargeService repository;
    /**
     * Holds every request in flight; clear() in onDestroy unsubscribes them all.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The page the next load-more asks for. Refresh always asks for page 1.
     */
    private int page = 1;

    /**
     * Opens this screen with no extras; everything it shows is loaded after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Must come before xRecyclerView.refresh() below, which starts the first request.
        repository = Application.getAppComponent().getRechargeService();

        xRecyclerView = findViewById(R.id.x_recycler_view);
        llEmpty = findViewById(R.id.ll_empty);
        adapter = new FlowAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The first page is asked for right away.
        xRecyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Fetches one page and flattens it: each item becomes a FlowDetailVo, then toList gathers them
     * back, so a page of 10 items emits one list of 10 and an empty page emits an empty list.
     * Scheduling comes from SchedulerProvider.applySchedulers.
     */
    private Observable<List<FlowDetailVo>> loadPage(int pageNo) {
        return repository.getFlowDetails(pageNo)
                .flatMapIterable(it -> it)
                .map(FlowDetailVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers());
    }

    /**
     * Page 1 replaces the list; the next load-more asks for page 2.
     */
    private void refresh() {
        // Added to subscriptions so onDestroy can cancel it; a failure goes to onRefreshError,
        // which also ends the refresh indicator.
        subscriptions.add(loadPage(1).subscribe(this::showFlows, this::onRefreshError));
    }

    private void loadMore() {
        // Reads page without changing it; only showMoreFlows advances it on success, so a failed
        // load-more asks for the same page next time.
        subscriptions.add(loadPage(page).subscribe(this::showMoreFlows, this::onLoadMoreError));
    }

    private void showFlows(List<FlowDetailVo> flows) {
        // Resets paging after a refresh, so the next load-more asks for page 2 even if page was 5
        // before.
        page = 2;
        xRecyclerView.refreshComplete();
        // An empty first page ends loading so load-more does not fire on an empty list.
        xRecyclerView.setLoadComplete(flows.isEmpty());
        // An empty first page hides the list and shows llEmpty.
        if (flows.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setData(flows);
    }

    /**
     * An empty page ends loading until the next refresh; a non-empty one is appended.
     */
    private void showMoreFlows(List<FlowDetailVo> flows) {
        if (flows.isEmpty()) {
            xRecyclerView.setLoadComplete(true);
        } else {
            // With page 2 just loaded, page becomes 3 for the next call.
            page++;
            xRecyclerView.setLoadComplete(false);
            adapter.addData(flows);
        }
    }

    private void onRefreshError(Throwable throwable) {
        // Stops the refresh indicator on failure too; the rows already shown stay as they were.
        xRecyclerView.refreshComplete();
        showError(throwable);
    }

    private void onLoadMoreError(Throwable throwable) {
        // Keeps load-more enabled so the same page can be asked for again.
        xRecyclerView.setLoadComplete(false);
        showError(throwable);
    }

    /**
     * A server error shows its own message; anything else the network error text.
     */
    private void showError(Throwable throwable) {
        // Every error is logged first, whichever toast follows.
        Logger.log(throwable);
        if (throwable instanceof RequestError) {
            AppHolder.getInstance().showToast(throwable.getMessage());
        } else {
            AppHolder.getInstance().showToast(R.string.network_error);
        }
    }

    /**
     * One row per flow: remark, time and the signed amount as the server wrote it.
     */
    static class FlowAdapter extends BaseRecyclerAdapter<FlowDetailVo> {
        /**
         * One formatter per adapter, used only from convert; it writes year-month-day hour:minute
         * with no seconds.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        FlowAdapter(Context context) {
            // Starts with an empty list; rows come in through setData and addData.
            super(context, new ArrayList<>(), R.layout.item_details);
        }

        @Override
        public void convert(ViewHolder holder, int viewType, int position, FlowDetailVo item) {
            holder.setText(R.id.tv_title, item.getRemark());
            // DateFormat.format(Object) accepts a Number as milliseconds since the epoch, so the
            // create time is passed to it as given.
            holder.setText(R.id.tv_time, dateFormat.format(item.getCreateTime()));
            // Appends the R.string.yuan text to the amount exactly as received, so "-12.50" is
            // shown as -12.50 followed by that unit.
            holder.setText(R.id.tv_money, item.getFlowMoney() + getContext().getString(R.string.yuan));
        }
    }
}
