/*
 * Fills the cancelled-order panel of the truck detail screen and handles its three links. The
 * constructor binds views through ButterKnife before setupRules touches mTvCancelRules.
 * bindCancelInfo must run before any click, because the rules and cost links read the orderUuid it
 * stores. Help goes to TruckDetailPresenter, and the rules page and cost detail start activities
 * from the fragment's context.
 */
package com.teldevia.passenger.module.detail.truck;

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

import util.SpanBuilder;

import net.ellazo.UrlConfig;

public class TruckDetailCancelHolder {
    private final View rootView;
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
    private final TruckDetailPresenter callback;
    private final TruckDetailFragment fragment;
    /**
     * Set by bindCancelInfo and read by the rules and cost-detail links.
     */
    private String orderUuid;

    public TruckDetailCancelHolder(View rootView, TruckDetailPresenter callback, TruckDetailFragment fragment) {
        this.rootView = rootView;
        this.callback = callback;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        setupRules();
    }

    private void setupRules() {
        mTvCancelRules.setVisibility(View.VISIBLE);

    }

    public void bindCancelInfo(OrderVo order) {
        orderUuid = order.getUuid();
        mTvCancelTime.setText(order.getDepartTimeText());
        mTvCancelOriginAddress.setText(order.getOriginAddress());
        mTvCancelDestAddress.setText(order.getDestAddress());
        // A non-null actual fare selects the cost panel, which shows the fare text at size 32
        // followed by the yuan label, with the reason in mTvCanMsg. Without a fare, the plain
        // cancel panel shows the reason in mTvCancelDetails. After a bind, only one of the two
        // panels is visible.
        if (order.getActualFare() != null) {
            mLlCancel.setVisibility(View.GONE);
            mLlCancelCost.setVisibility(View.VISIBLE);
            SpanBuilder.of(order.getActualFareText()).size(32, true).append(fragment.getString(R.string.yuan)).into(mTvCost);
            mTvCanMsg.setText(order.getCancelReason());
        } else {
            mLlCancel.setVisibility(View.VISIBLE);
            mLlCancelCost.setVisibility(View.GONE);
            mTvCancelDetails.setText(order.getCancelReason());
        }
    }

    public void setHolderVisible(boolean value) {
        rootView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_cancel_need_help, R.id.tv_cancel_rules, R.id.tv_cost_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_need_help:
                callback.openNeedHelp();
                break;
            case R.id.tv_cancel_rules:
                //拼接url
                String baseUrl = UrlConfig.getBaseUrl();
                // The rules URL joins the base URL, the CANCEL_RULE page path and an orderUuid
                // parameter, and H5Activity opens it with that page.
                AgreementPage page = AgreementPage.CANCEL_RULE;
                String url = baseUrl + page.buildUrl();
                url += "&orderUuid=" + orderUuid;
                H5Activity.start(fragment.getContext(), page, url);
                break;
            case R.id.tv_cost_details:
                // The cost detail opens as a truck order with no coupon.
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TRUCK, orderUuid, null);
                break;
        }
    }
}
