/*
 * Shows a canceled ride's detail panel. The constructor binds the views under the given root and
 * makes the cancel-rules link visible. bind fills in the time and addresses, then shows either the
 * fee block or the plain reason block from an OrderVo, and setVisible shows or hides the whole
 * panel. The order uuid saved by bind is read by the click handler, so bind must run before the
 * rules or cost-detail links are tapped. Taps on the help link go to the presenter, and the other
 * two links open separate screens.
 */
package com.teldevia.passenger.module.detail.special;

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

public class SpecialDetailCancelHolder {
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
    private final View rootView;
    private final SpecialDetailFragment fragment;
    private final SpecialDetailPresenter presenter;
    /**
     * Set by bind and read only by onClick. It stays null until the first bind, and string
     * concatenation in the rules URL would then turn it into the text null.
     */
    private String orderUuid;
    public SpecialDetailCancelHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Binding must come before showCancelRules, which dereferences mTvCancelRules.
        // ButterKnife.bind fills every annotated field and wires the click handler.
        ButterKnife.bind(this, rootView);
        showCancelRules();
    }

    private void showCancelRules() {
        mTvCancelRules.setVisibility(View.VISIBLE);
    }

    public void bind(OrderVo order) {
        this.orderUuid = order.getUuid();
        mTvCancelTime.setText(order.getDepartTimeText());
        mTvCancelOriginAddress.setText(order.getOriginAddress());
        mTvCancelDestAddress.setText(order.getDestAddress());
        // A non-null actual fare selects the fee layout: the plain cancel block is hidden, and the
        // fare with its currency suffix is shown above the reason. A null fare shows only the
        // reason. The two blocks are always switched together, so exactly one of them is visible.
        if (order.getActualFare() != null) {
            mLlCancel.setVisibility(View.GONE);
            mLlCancelCost.setVisibility(View.VISIBLE);
            // The size call follows the fare text and comes before the currency string is
            // appended.
            SpanBuilder.of(order.getActualFareText()).size(32, true).append(fragment.getString(R.string.yuan)).into(mTvCost);
            mTvCanMsg.setText(order.getCancelReason());
        } else {
            mLlCancel.setVisibility(View.VISIBLE);
            mLlCancelCost.setVisibility(View.GONE);
            mTvCancelDetails.setText(order.getCancelReason());
        }
    }

    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden panel takes no space in the shared detail
        // layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.setVisibility(visibility);
    }

    @OnClick({R.id.tv_cancel_rules, R.id.tv_cancel_need_help, R.id.tv_cost_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_rules:
                // The rules page URL is the configured base plus the agreement path. The order
                // uuid is then added after an ampersand as one more query parameter.
                String url = UrlConfig.getBaseUrl()+AgreementPage.CANCEL_RULE.buildUrl();
                H5Activity.start(fragment.getContext(), AgreementPage.CANCEL_RULE, url+"&orderUuid="+orderUuid);
                break;
            case R.id.tv_cancel_need_help:
                presenter.openOrderInfo();
                break;
            case R.id.tv_cost_details:
                // Opens the fare breakdown for this order as a special-car ride, with the
                // coupon-related last argument passed as null.
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.SPECIAL, orderUuid, null);
                break;
            default:
                break;
        }
    }
}
