/*
 * Shows the invoice history as a pull-to-refresh list backed by HistoryAdapter, or an empty-state
 * layout when a refresh returns nothing. onAttach injects the presenter. onCreateView binds the
 * views, sets up the adapter, then attaches the listener that sends refresh and load-more gestures
 * to the presenter, and starts a refresh. The presenter answers through the HistoryView callbacks,
 * and pause and resume are forwarded to it.
 */
package com.teldevia.passenger.module.invoice.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import listener.XRecyclerViewListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.InvoiceHistoryVo;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import app.inject.BaseFragment;

import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryView {
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set by HistoryFragmentInjector during onAttach, so it is package-visible and ready before
     * onCreateView.
     */
    HistoryPresenter presenter;
    private HistoryAdapter adapter;


    private void setupRecyclerListener() {
        xRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Called after the listener is attached so that a refresh it starts reaches
        // presenter.refresh, and after setupAdapter so rows have an adapter.
        xRecyclerView.refresh();

    }

    private void setupAdapter() {
        adapter = new HistoryAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
    }

    public static HistoryFragment newInstance() {

        // Empty bundle; the fragment takes no arguments.
        Bundle args = new Bundle();

        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showInvoices(List<InvoiceHistoryVo> invoiceVos) {
        // Stops the indicator whether or not any data arrived.
        xRecyclerView.refreshComplete();
        // On an empty result the adapter keeps its previous data, but the list is hidden behind
        // llEmpty.
        if (invoiceVos.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(invoiceVos);
        }
    }

    @Override
    public void showMoreInvoices(List<InvoiceHistoryVo> invoiceVos) {
        if (invoiceVos.size() <= 0) {
            // An empty page is reported with true; only a non-empty page passes false and is
            // appended.
            xRecyclerView.setLoadComplete(true);
        } else {
            xRecyclerView.setLoadComplete(false);
            adapter.addData(invoiceVos);
        }
    }

    @Override
    public void refreshComplete() {
        xRecyclerView.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView, because the recycler listener set there
        // calls the presenter.
        DaggerHistoryComponent.builder()
                .appComponent(Application.getAppComponent())
                .viewModule(new HistoryViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        setupAdapter();
        // Must come after setupAdapter, since this starts a refresh whose result is written into
        // the adapter.
        setupRecyclerListener();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onDestroy runs on every pause, yet the same presenter is used again
        // after onResume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
