/*
 * Shows a paged, pull-to-refresh list of coupons, with an empty state and a footer link to the
 * exchange screen. onAttach injects a presenter. onCreateView binds views, builds the adapter,
 * adds the hidden footer and starts the first refresh. The list widget's refresh and load-more
 * callbacks call the presenter, which answers through showCoupons, showMoreCoupons or
 * refreshComplete. A page of fewer than ten items ends paging and reveals the footer.
 */
package com.teldevia.passenger.module.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.inject.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.exchange.ExchangeActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import listener.XRecyclerViewListener;

import adapter.CouponAdapter;

import java.util.List;

public class CouponFragment extends BaseFragment implements CouponView {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;


    CouponPresenter presenter;

    private CouponAdapter adapter;

    private View footerView;

    /**
     * The listener is set before refresh() is called, so the first refresh can reach the
     * presenter, which loads page 1. Load-more asks for the presenter's current next page.
     */
    private void initRefresh() {
        mXRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });

        mXRecyclerView.refresh();
    }

    private void initRecyclerView() {
        adapter = new CouponAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
    }

    /**
     * The footer is inflated against the list without being attached to it, and starts hidden. It
     * becomes visible only once a short page shows the last page is reached, and its own tv_goto
     * gets a click handler here.
     */
    private void addFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_footer, mXRecyclerView, false);

        TextView textView = footerView.findViewById(R.id.tv_goto);
        textView.setOnClickListener(this::onFooterClick);

        footerView.setVisibility(View.GONE);
        adapter.addFooterView(footerView);
    }

    private void onFooterClick(View view) {
        ExchangeActivity.start(getContext());
    }

    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({ R.id.tv_goto })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_goto:
                ExchangeActivity.start(getContext());
                break;
        }
    }


    @Override
    public void showCoupons(List<CouponVo> couponVos) {
        mXRecyclerView.refreshComplete();
        // An empty first page hides the list and shows the empty layout, and the footer keeps
        // whatever visibility it had before.
        if(couponVos.size() <= 0){
            llEmpty.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        }else{
            llEmpty.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(couponVos);

            // A page shorter than 10 items is the last one
            if(couponVos.size() < 10){
                mXRecyclerView.setNoMoreData();
                footerView.setVisibility(View.VISIBLE);
            }else{
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMoreCoupons(List<CouponVo> couponVos) {
        // For example, a page of 10 items re-enables load-more and hides the footer, while 7 items
        // or an empty page stop paging and show it. The items are appended in every case.
        if(couponVos.size() < 10){
            mXRecyclerView.setNoMoreData();
            footerView.setVisibility(View.VISIBLE);
        }else{
            mXRecyclerView.setLoadComplete(false);
            footerView.setVisibility(View.GONE);
        }
        adapter.addData(couponVos);
    }

    @Override
    public void refreshComplete() {
        mXRecyclerView.refreshComplete();
    }



    /**
     * Injection happens here, before onCreateView, so presenter is already set when the refresh
     * listener and the first refresh need it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        CouponFragmentComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new CouponViewModule(this))
                .build()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        rootView = view;
        ButterKnife.bind(this, view);

        // Order matters here. addFooter needs the adapter that initRecyclerView creates, and
        // footerView must exist before initRefresh can lead to showCoupons touching it.
        initRecyclerView();
        addFooter();
        initRefresh();
        return view;
    }




    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }
}
