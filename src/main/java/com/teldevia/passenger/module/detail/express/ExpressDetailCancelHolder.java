/*
 * Shows a cancelled express order: the time, the addresses, the cancel reason and, when the order
 * carries an actual fare, the charged amount. bindCancelInfo fills the views and stores the order
 * uuid. onClick later sends that uuid to the cancel-rules page and the cost detail screen, so
 * bindCancelInfo must run before those taps. Help requests go back through the
 * ExpressDetailListener.
 */
package com.teldevia.passenger.module.detail.express;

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

public class ExpressDetailCancelHolder {
  @BindView(R.id.tv_cancel_time) TextView mTvCancelTime;
  @BindView(R.id.tv_cancel_origin_address) TextView mTvCancelOriginAddress;
  @BindView(R.id.tv_cancel_dest_address) TextView mTvCancelDestAddress;
  @BindView(R.id.ll_cancel) LinearLayout mLlCancel;
  @BindView(R.id.tv_cancel_details) TextView mTvCancelDetails;
  @BindView(R.id.ll_cancel_cost) LinearLayout mLlCancelCost;
  @BindView(R.id.tv_cost) TextView mTvCost;
  @BindView(R.id.tv_cancel_msg) TextView mTvCanMsg;
  @BindView(R.id.tv_cancel_rules) TextView mTvCancelRules;

  private final View rootView;
  private final ExpressDetailListener callback;
  private final ExpressDetailFragment fragment;

  /**
   * Set by bindCancelInfo and null before that.
   */
  private String orderUuid;

  public ExpressDetailCancelHolder(View rootView, ExpressDetailListener callback, ExpressDetailFragment fragment) {
    this.rootView = rootView;
    this.callback = callback;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    setupRulesLink();
  }

  private void setupRulesLink() {
    mTvCancelRules.setVisibility(View.VISIBLE);
  }

  /**
   * order must not be null. A non-null actual fare switches to the cost panel and puts the reason
   * under the amount; otherwise the plain cancel panel shows the reason.
   */
  public void bindCancelInfo(OrderVo order){
    this.orderUuid = order.getUuid();
    mTvCancelTime.setText(order.getDepartTimeText());
    mTvCancelOriginAddress.setText(order.getOriginAddress());
    mTvCancelDestAddress.setText(order.getDestAddress());
    if (order.getActualFare() != null) {
      mLlCancel.setVisibility(View.GONE);
      mLlCancelCost.setVisibility(View.VISIBLE);
      // The fare text is enlarged to size 32 and followed by the currency unit string.
      SpanBuilder.of(order.getActualFareText())
          .size(32, true)
          .append(fragment.getString(R.string.yuan))
          .into(mTvCost);
      mTvCanMsg.setText(order.getCancelReason());
    } else {
      mLlCancel.setVisibility(View.VISIBLE);
      mLlCancelCost.setVisibility(View.GONE);
      mTvCancelDetails.setText(order.getCancelReason());
    }
  }

  public void setContentVisible(boolean visible){
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.tv_cancel_need_help, R.id.tv_cancel_rules, R.id.tv_cost_details})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel_need_help:
        callback.openNeedHelp();
        break;
      case R.id.tv_cancel_rules:
        // The order uuid is joined with "&" onto the base URL plus the rule page path.
        String url  = UrlConfig.getBaseUrl() + AgreementPage.CANCEL_RULE.buildUrl();
        H5Activity.start(fragment.getContext(), AgreementPage.CANCEL_RULE, url + "&orderUuid=" + orderUuid);
        break;
      case R.id.tv_cost_details:
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.SPECIAL, orderUuid, null);
        break;
      default:break;
    }
  }
}
