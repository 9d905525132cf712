/*
 * Drives the payment panel of the rider detail screen: it shows the amount due, the applied coupon
 * and the driver card, and routes panel clicks to the presenter, the fragment or other screens.
 * setOrderDetail must run before updateCoupon or any order-dependent click, since those read
 * orderDetail. couponId carries the chosen coupon, with "-1" meaning the passenger declined one;
 * that value is turned into null before being sent for payment or cost details.
 */
package com.teldevia.passenger.module.detail.rider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ride.CarType;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.selectcoupon.SelectCouponActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;

import phone.CallUtil;
import util.SpanBuilder;

import java.util.Locale;

public class RiderDetailPayHolder {
  private final View rootView;
  private final RiderDetailPresenter presenter;
  private final RiderDetailFragment fragment;
  private DriverInfoHolder driverInfoHolder;
  private DriverVo orderInfo;
  private OrderVo orderDetail;
  @BindView(R.id.tv_paying_money)
  TextView mTvPayingMoney;
  @BindView(R.id.tv_paying_coupon)
  TextView mTvPayingCoupon;
  @BindView(R.id.tv_paying_police)
  TextView mTvPayingPolice;
  /**
   * Set from the order by setOrderDetail and replaced by updateCoupon; "-1" marks a declined
   * coupon.
   */
  private String couponId;

  public RiderDetailPayHolder(View rootView, RiderDetailPresenter presenter, RiderDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    // Must run before mTvPayingPolice is touched below, or that field is still null.
    ButterKnife.bind(this, rootView);
    driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));

    mTvPayingPolice.setVisibility(View.GONE);
  }

  void reset() {

  }

  void updateCoupon(CouponVo result) {
    if (result != null) {
      String string;
      // type -1 means the passenger chose not to use a coupon
      if (result.getType() == -1) {
        couponId = "-1";
        setCouponText(fragment.getString(R.string.do_not_use_coupons));
        string = orderDetail.getTotalFareText();
      } else {
        couponId = result.getUuid();
        // Example: fare 25.0 with coupon 30 gives -5, so the coupon line shows the full fare text
        // and the amount due becomes "0.0"; with coupon 10 it shows the coupon's own text and
        // "15.0".
        double paidamt = orderDetail.getTotalFare() - result.getMoney();
        setCouponText(paidamt > 0 ? result.getMoneyText() : orderDetail.getTotalFareText());
        string = String.format(Locale.CHINA, "%.01f", paidamt > 0 ? paidamt : 0.0);
      }
      showPayMoney(string);
    }
  }

  public void setCouponText(String text) {
    mTvPayingCoupon.setText(text);
  }

  public void setOrderInfo(DriverVo orderInfo) {
    this.orderInfo = orderInfo;
    driverInfoHolder.bindDriver(orderInfo);
  }

  @OnClick({R.id.tv_paying_need_help, R.id.tv_paying_view_details, R.id.tv_paying_money,
      R.id.tv_paying_coupon, R.id.tv_pay,
      R.id.tv_paying_police, R.id.tv_coupon_deduction, R.id.iv_driver_info_call})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_paying_need_help:
        presenter.callHelp();
        break;
      case R.id.iv_driver_info_call:
        CallUtil.call(fragment.getContext(), orderInfo.getMobile());
        break;
      case R.id.tv_paying_money:
      case R.id.tv_paying_view_details:
        CostDetailActivity.startWithCoupon(
            fragment.getContext(),
            CarType.RIDER,
            orderDetail.getUuid(),
            !"-1".equals(couponId) ? couponId : null
        );
        break;
      case R.id.tv_pay:
        presenter.pay(orderDetail.getUuid(), "-1".equals(couponId) ? null : couponId,"192.168.1.1");
        break;
      case R.id.tv_paying_police:
        fragment.showPoliceDialog();
        break;
      case R.id.tv_paying_coupon:
      case R.id.tv_coupon_deduction:
        // Checks the coupon on the order, not couponId, so a passenger who declined a coupon can
        // still reopen the picker as long as the order carries one.
        if (!TextUtils.isEmpty(orderDetail.getCouponUuid()))
          SelectCouponActivity.start(fragment.getContext(), CarType.RIDER, orderDetail.getTotalFare(),couponId);
        else
          fragment.showToastRes(R.string.is_to_use_coupons);
        break;

    }
  }

  private void showPayMoney(String string) {
    Context context = fragment.getContext();

    // Needs the fragment attached, since getContext() supplies the strings and sizes; the amount
    // sits at size 25 between a prefix and a suffix at size 13.
    SpanBuilder.of(context.getString(R.string.pay_money_prefix)).size(13, context).
        append(string).size(25, context).append(context.getString(R.string.pay_money_suffix)).
        size(13, context).into(mTvPayingMoney);
  }

  public void setOrderDetail(OrderVo orderDetail) {
    this.orderDetail = orderDetail;
    String string;
    // The assignment inside the condition makes every new order detail overwrite couponId,
    // dropping any earlier choice from updateCoupon. Example: total 40 and coupon fare 8 show
    // "32.0"; an order without a coupon shows its fare text unchanged.
    if (!TextUtils.isEmpty(couponId = orderDetail.getCouponUuid())) {
      setCouponText(orderDetail.getCouponFareText());
      double paidamt = orderDetail.getTotalFare() - orderDetail.getCouponFare();
      string = String.format(Locale.CHINA, "%.01f", paidamt > 0 ? paidamt : 0.0);
    } else {
      string = orderDetail.getTotalFareText();
    }
    showPayMoney(string);
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
