/*
 * Fills and drives the detail panel for a canceled move order. The fragment builds it over its
 * cancel subtree, and the constructor binds the views through ButterKnife and shows the rules
 * link. bindOrder then picks between a plain cancel block and a block with a fee. Taps on the
 * cost-details, rules and need-help views all arrive at onClick, which reuses the order id kept by
 * the last bindOrder call.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.module.web.H5Activity;

import app.ride.AgreementPage;
import app.ride.CarType;
import net.ellazo.UrlConfig;

import util.SpanBuilder;

public class MoveDetailCancelHolder {

    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @BindView(R.id.tv_cancel_origin_address)
    TextView mTvCancelOriginAddress;
    @BindView(R.id.tv_cancel_dest_address)
    TextView mTvCancelDestAddress;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.tv_cancel_details)
    TextView mTvCancelDetails;
    @BindView(R.id.ll_cancel_cost)
    LinearLayout mLlCancelCost;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_cancel_msg)
    TextView mTvCanMsg;
    @BindView(R.id.tv_cancel_rules)
    TextView mTvCancelRules;

    private final MoveDetailFragment fragment;
    private final MoveDetailPresenter presenter;
    private final View rootView;

    /**
     * Kept from the last bindOrder call and used by the cost-details and rules taps, so those taps
     * need bindOrder to have run first.
     */
    private String orderUuid;

    public MoveDetailCancelHolder(View rootView, MoveDetailPresenter presenter, MoveDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Fills every @BindView field; showCancelRules below reads mTvCancelRules, so it must come
        // after this.
        ButterKnife.bind(this, rootView);
        showCancelRules();
    }

    private void showCancelRules() {
        mTvCancelRules.setVisibility(View.VISIBLE);
    }

    public void bindOrder(OrderVo order) {
        orderUuid = order.getUuid();
        mTvCancelTime.setText(order.getDepartTimeText());
        mTvCancelOriginAddress.setText(order.getOriginAddress());
        mTvCancelDestAddress.setText(order.getDestAddress());
        final TextView tvCancelMsg;
        // A non-null actual fare selects the fee layout. Either way exactly one of the two blocks
        // is visible, and the cancel reason goes into the message view of the visible block.
        if (order.getActualFare() != null) {
            // a cancellation fee exists: show the cost block instead of the plain one
            mLlCancel.setVisibility(View.GONE);
            mLlCancelCost.setVisibility(View.VISIBLE);
            SpanBuilder.of(order.getActualFareText()).size(32, true).append(fragment.getString(R.string.yuan)).into(mTvCost);
            tvCancelMsg = mTvCanMsg;
        } else {
            mLlCancel.setVisibility(View.VISIBLE);
            mLlCancelCost.setVisibility(View.GONE);
            tvCancelMsg = mTvCancelDetails;
        }
        tvCancelMsg.setText(order.getCancelReason());
    }

    public void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_cost_details, R.id.tv_cancel_rules, R.id.tv_cancel_need_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cost_details:
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.MOVE, orderUuid, null);
                break;
            case R.id.tv_cancel_rules:
                // The order id is appended as an orderUuid query parameter, so for id abc the URL
                // ends in &orderUuid=abc.
                H5Activity.start(fragment.getContext(), AgreementPage.CANCEL_RULE, UrlConfig.getBaseUrl() + AgreementPage.CANCEL_RULE.buildUrl() + "&orderUuid=" + orderUuid);
                break;
            case R.id.tv_cancel_need_help:
                presenter.onNeedHelp();
                break;
        }
    }
}
