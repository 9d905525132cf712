/*
 * Fills a taxi order card with departure time, addresses and cancel reason. It picks either a
 * plain reason panel or a fare panel depending on whether the order has an actual fare. Taps on
 * its three links open help through the presenter, the cancel-rule web page or the cost details
 * screen. orderUuid is set only by bind, so bind must run before any tap that uses it.
 */
package com.teldevia.passenger.module.detail.taxi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ride.AgreementPage;
import app.ride.CarType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.module.web.H5Activity;

import net.ellazo.UrlConfig;

import util.SpanBuilder;

public class TaxiDetailCancelHolder {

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
    private final TaxiDetailPresenter listener;
    private final TaxiDetailFragment fragment;
    private String orderUuid;

    public TaxiDetailCancelHolder(View view, TaxiDetailPresenter listener, TaxiDetailFragment fragment) {
        this.rootView = view;
        this.listener = listener;
        this.fragment = fragment;
        // Binding must come before showCancelRules because mTvCancelRules stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);

        showCancelRules();
    }

    private void showCancelRules() {
        mTvCancelRules.setVisibility(View.VISIBLE);
    }

    /**
     * When actualFare is non-null, the cost panel replaces the reason panel and the reason goes to
     * mTvCanMsg. Otherwise the reason goes to mTvCancelDetails. For example, with a fare text of
     * "12.00" mTvCost shows "12.00" enlarged to size 32, followed by the yuan string.
     */
    public void bind(OrderVo orderVo) {
        orderUuid = orderVo.getUuid();

        mTvCancelTime.setText(orderVo.getDepartTimeText());
        mTvCancelOriginAddress.setText(orderVo.getOriginAddress());
        mTvCancelDestAddress.setText(orderVo.getDestAddress());

        TextView reason;
        if (orderVo.getActualFare() != null) {
            mLlCancel.setVisibility(View.GONE);
            mLlCancelCost.setVisibility(View.VISIBLE);
            reason = mTvCanMsg;
            SpanBuilder.of(orderVo.getActualFareText())
                    .size(32, true)
                    .append(fragment.getString(R.string.yuan))
                    .into(mTvCost);
        } else {
            mLlCancel.setVisibility(View.VISIBLE);
            mLlCancelCost.setVisibility(View.GONE);
            reason = mTvCancelDetails;
        }

        // Exactly one of the two reason views is written on each bind, and the other keeps
        // whatever text an earlier bind left in it.
        reason.setText(orderVo.getCancelReason());
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({ R.id.tv_cancel_rules, R.id.tv_cancel_need_help, R.id.tv_cost_details })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_need_help: {
                listener.showOrderMap();
                break;
            }
            case R.id.tv_cancel_rules: {
                String baseUrl = UrlConfig.getBaseUrl();
                AgreementPage page = AgreementPage.CANCEL_RULE;
                // orderUuid is appended to the built page URL as an extra query parameter using
                // '&'.
                String url = baseUrl + page.buildUrl();
                H5Activity.start(fragment.getContext(), page, url + "&orderUuid=" + orderUuid);
                break;
            }
            case R.id.tv_cost_details: {
                // Opens taxi cost details for this order with a null coupon argument.
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TAXI, orderUuid, null);
                break;
            }
            default:
                break;
        }
    }
}
