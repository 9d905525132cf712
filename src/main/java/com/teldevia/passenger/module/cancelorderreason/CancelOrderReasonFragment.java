/*
 * Shows the cancel reasons as a single-choice list and submits the chosen one. onAttach wires in
 * the presenter, onCreateView reads the order id and builds the list with a header, and each
 * resume asks the presenter for reasons, which come back through showReasons. Tapping a row marks
 * only that item and stores its name; submit sends order id and name to the presenter, which calls
 * close on success.
 */
package com.teldevia.passenger.module.cancelorderreason;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.view.HeadView;

import app.inject.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderReasonFragment extends BaseFragment implements CancelOrderReasonView {
    CancelOrderReasonPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.rv_cancel_order_reason_list)
    RecyclerView mRvCancelOrderReasonList;

    /**
     * Replaced by the list given to showReasons, so selection flags are set on the same objects
     * the adapter draws.
     */
    private List<EvaluateTagVo> reasonItems = new ArrayList<>();
    private CancelOrderReasonAdapter adapter;

    /**
     * Stays null until a row is tapped, and onClick refuses to submit while it is null.
     */
    private String selectedReason;
    private String orderId;

    /**
     * Selection is by list index: for items [A, B, C] and pos 1, A and C are cleared, B is set,
     * and selectedReason becomes the tapped model's name.
     */
    private void onItemSelected(int pos, View v, EvaluateTagVo model) {
        for (int i = 0; i < reasonItems.size(); i++) {
            reasonItems.get(i).setSelected(i == pos);

            selectedReason = model.getTagName();
        }

        // Redraws every row so the previous check mark disappears.
        adapter.notifyDataSetChanged();
    }

    public static CancelOrderReasonFragment newInstance(String orderId) {
        Bundle bundle = new Bundle();

        CancelOrderReasonFragment fragment = new CancelOrderReasonFragment();
        bundle.putString("ORDER_ID", orderId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showReasons(List<EvaluateTagVo> reasonItems) {
        this.reasonItems = reasonItems;
        this.adapter.setData(reasonItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs in onAttach so the presenter is set before onCreateView, onResume or any click uses
        // it.
        DaggerCancelOrderReasonComponent.builder()
                .appComponent(Application.getAppComponent())
                .viewModule(new CancelOrderReasonViewModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // With no selection only the hint toast is shown and no request is made.
        if (selectedReason == null) {
            showToastRes(R.string.not_select_reason_hint);
            return;
        }
        presenter.cancelOrder(orderId, selectedReason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel_order_reason, container, false);

        ButterKnife.bind(this, rootView);

        // Read from the bundle that newInstance writes under the same key.
        orderId = getArguments().getString("ORDER_ID");

        adapter = new CancelOrderReasonAdapter(getContext());

        mRvCancelOrderReasonList.setAdapter(adapter);
        mRvCancelOrderReasonList.setLayoutManager(new LinearLayoutManager(getContext()));

        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.lay_cancel_order_header, mRvCancelOrderReasonList, false);
        adapter.addHeaderView(headerView);

        adapter.setOnItemClickListener(this::onItemSelected);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing passes to presenter.onDestroy and resuming to onStart, so reasons are requested
        // again on each resume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onStart();
    }

    @Override
    public void close() {
        // Called by the presenter after a successful cancel.
        getActivity().finish();
    }

}
