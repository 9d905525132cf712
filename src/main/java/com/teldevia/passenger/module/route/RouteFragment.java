/*
 * Shows the passenger's orders as a list that can be pulled to refresh and loaded page by page,
 * with an empty-state layout when there are none. onAttach injects the presenter. onCreateView
 * binds the views and wires pull-to-refresh and load-more to presenter.refresh and
 * presenter.loadMore. onResume starts a refresh each time the screen returns. The presenter
 * answers through RouteView: showRoutes replaces the list, appendRoutes adds a page, and
 * refreshComplete ends the refresh state. presenter.onStart runs on each resume and
 * presenter.onDestroy on each pause.
 */
package com.teldevia.passenger.module.route;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.RouteAdapter;

import app.inject.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.invoice.billing.BillingActivity;
import com.teldevia.passenger.module.vo.RouteVo;
import com.teldevia.view.HeadView;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import listener.XRecyclerViewListener;

public class RouteFragment extends BaseFragment implements RouteView {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Created in initViews, so it exists only after onCreateView.
     */
    private RouteAdapter adapter;

    /**
     * Set through RouteFragmentInjector during onAttach, so it is null before that.
     */
    RoutePresenter presenter;

    private void initRefreshListener() {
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
    }

    private void initViews() {
        // The header's right-hand text opens billing.
        headView.findViewById(R.id.tx_head_right).setOnClickListener(view -> {
            openBilling(view);
        });

        adapter = new RouteAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
    }

    private void openBilling(View view) {
        BillingActivity.start(getContext(), 1);
    }

    public static RouteFragment newInstance() {

        Bundle args = new Bundle();

        RouteFragment fragment = new RouteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRoutes(RouteVo route) {
        // Ends the refresh state first, so it stops whether or not the result is empty.
        xRecyclerView.refreshComplete();
        // Counts in-progress and finished orders together. For example, 0 doing and 3 done gives
        // 3, so the list is shown. Both lists must be non-null, or this throws.
        int count = route.getDoingOrders().size() + route.getDoneOrders().size();
        if (count <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(route.getDoingOrders(), route.getDoneOrders());
        }
    }

    @Override
    public void appendRoutes(RouteVo route) {
        int count = route.getDoingOrders().size() + route.getDoneOrders().size();
        if (count <= 0) {
            // An empty page passes true to setLoadComplete and a non-empty one passes false and
            // appends. For example, a page with 0 doing and 0 done orders is treated as the last
            // page.
            xRecyclerView.setLoadComplete(true);
        } else {
            xRecyclerView.setLoadComplete(false);
            adapter.addData(route.getDoingOrders(), route.getDoneOrders());
        }
    }

    @Override
    public void refreshComplete() {
        xRecyclerView.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach, before onCreateView and onResume use presenter. RouteModule
        // hands this fragment to the presenter as its view.
        RouteComponentImpl
                .builder()
                .appComponent(Application.getAppComponent())
                .routeModule(new RouteModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route, container, false);

        // Binding must come before initViews and initRefreshListener, which use headView and
        // xRecyclerView.
        ButterKnife.bind(this, rootView);

        initViews();

        initRefreshListener();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presenter teardown runs on every pause. It is paired with onStart in onResume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        // Triggers a refresh on every resume, so returning to this screen reloads page 1.
        xRecyclerView.refresh();
    }
}
