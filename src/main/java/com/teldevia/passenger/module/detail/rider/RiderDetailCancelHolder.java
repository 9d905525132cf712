/*
 * Fills the cancel section of the rider detail screen from an OrderVo and handles its three
 * clicks: cost details, the cancel rules in a web page, and a help request to the presenter.
 * bindOrder switches between two panels depending on whether the order carries an actual fare.
 */
package com.teldevia.passenger.module.detail.rider;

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

public class RiderDetailCancelHolder {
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
  @BindView(R.id.tv_cancel_rules)
  TextView mTvCancelRules;
  @BindView(R.id.tv_cancel_msg)
  TextView mTvCanMsg;
  private final View rootView;
  private final RiderDetailPresenter presenter;
  private final RiderDetailFragment fragment;
  /**
   * Set by bindOrder; clicks before bindOrder is called pass null into the cost-detail screen and
   * the rules URL.
   */
  private String orderUuid;

  public RiderDetailCancelHolder(View view, RiderDetailPresenter presenter,
                                 RiderDetailFragment fragment) {
    this.rootView = view;
    this.presenter = presenter;
    this.fragment = fragment;
    ButterKnife.bind(this, view);
    // The rules link is made visible once here, and this class never hides it again.
    showCancelRules();
  }

  private void showCancelRules() {
    mTvCancelRules.setVisibility(View.VISIBLE);
  }

  public void bindOrder(OrderVo orderVo) {
    orderUuid = orderVo.getUuid();
    mTvCancelTime.setText(orderVo.getDepartTimeText());
    mTvCancelOriginAddress.setText(orderVo.getOriginAddress());
    mTvCancelDestAddress.setText(orderVo.getDestAddress());

    // When an actual fare is present, the cost panel replaces the plain one, shows the fare text
    // enlarged with the yuan suffix, and the reason goes to mTvCanMsg; otherwise the reason goes
    // to mTvCancelDetails.
    if (orderVo.getActualFare() != null) {
      mLlCancel.setVisibility(View.GONE);
      mLlCancelCost.setVisibility(View.VISIBLE);
      SpanBuilder.of(orderVo.getActualFareText())
          .size(32, true)
          .append(fragment.getString(R.string.yuan))
          .into(mTvCost);
      mTvCanMsg.setText(orderVo.getCancelReason());
    } else {
      mLlCancel.setVisibility(View.VISIBLE);
      mLlCancelCost.setVisibility(View.GONE);
      mTvCancelDetails.setText(orderVo.getCancelReason());
    }
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.tv_cost_details, R.id.tv_cancel_rules, R.id.tv_cancel_need_help})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cost_details:
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.RIDER,
            orderUuid, null);
        break;
      case R.id.tv_cancel_rules:
        String baseUrl = UrlConfig.getBaseUrl();
        String url = baseUrl + AgreementPage.CANCEL_RULE.buildUrl();
        // orderUuid is appended after an '&', so the page receives it as an extra query parameter
        // following whatever buildUrl produced.
        url = url + "&orderUuid=" + orderUuid;
        H5Activity.start(fragment.getContext(), AgreementPage.CANCEL_RULE, url);
        break;
      case R.id.tv_cancel_need_help:
        presenter.callHelp();
        break;
      default:
    }
  }
}
