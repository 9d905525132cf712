/*
 * Drives the payment panel of a taxi order: it shows the fare after any coupon and lets the user
 * pick a coupon, view cost details, call the driver, call the police, ask for help or start
 * payment. setPayInfo must run before updateCoupon or any click that reads payInfo, since those
 * dereference it, and setOrderInfo must run before the driver-call click. The chosen coupon lives
 * in couponId, where "-1" means the user declined coupons, and is passed on to the cost detail,
 * coupon selection and payment calls.
 */
package com.teldevia.passenger.module.detail.taxi;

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

import java.util.Locale;

import phone.CallUtil;
import util.SpanBuilder;

public class TaxiDetailPayHolder {
  //app ui控件
  @BindView(R.id.tv_paying_money)
  TextView mTvPayingMoney;
  @BindView(R.id.tv_paying_coupon)
  TextView mTvPayingCoupon;

  private final View rootView;
  private final TaxiDetailPresenter presenter;
  private final TaxiDetailFragment fragment;
  /**
   * Holds the selected coupon uuid; "-1" marks an explicit choice of no coupon, while null or
   * empty comes from an order that has none.
   */
  private String couponId;
  private DriverVo orderInfo;
  private OrderVo payInfo;
  private DriverInfoHolder driverInfoHolder;
  public TaxiDetailPayHolder(
      View rootView,
      TaxiDetailPresenter presenter,
      TaxiDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);

    driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
  }

  void reset() {

  }

  private void showCouponText(String text) {
    mTvPayingCoupon.setText(text);
  }

  /**
   * Renders the prefix and suffix strings at size 13 around the amount at size 25, as one styled
   * text.
   */
  private void showPayMoney(String money) {
    Context context = fragment.getContext();
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
        .size(13, context)
        .append(money).size(25, context)
        .append(context.getString(R.string.pay_money_suffix))
        .size(13, context)
        .into(mTvPayingMoney);
  }

  void updateCoupon(CouponVo coupon) {
    if (coupon != null) {
      String paidMoneyText;
      // Type -1 is the no-coupon choice, so the full fare text is shown unchanged.
      if (coupon.getType() == -1) {
        //不使用优惠券
        couponId = "-1";
        showCouponText(fragment.getString(R.string.do_not_use_coupons));
        paidMoneyText = payInfo.getTotalFareText();
      } else {
        couponId = coupon.getUuid();
        // For a 30.0 fare and an 8.0 coupon, paidMoney is 22.0 and shows as "22.0"; with a 40.0
        // coupon it goes negative, so the coupon line shows the fare text and the amount is
        // clamped to "0.0".
        double paidMoney = payInfo.getTotalFare() - coupon.getMoney();
        showCouponText(paidMoney > 0 ? coupon.getMoneyText() : payInfo.getTotalFareText());
        paidMoneyText = String.format(Locale.CHINA, "%.01f", paidMoney > 0 ? paidMoney : 0.00);
      }
      showPayMoney(paidMoneyText);
    }
  }

  public void setOrderInfo(DriverVo info) {
    orderInfo = info;
    driverInfoHolder.bindDriver(info);
  }

  public void setPayInfo(OrderVo info) {
    payInfo = info;
    String paidMoneyText;
    couponId = info.getCouponUuid();
    // A coupon already on the order sets the starting couponId and display; the amount is clamped
    // at zero and formatted to one decimal, as in updateCoupon.
    if (!TextUtils.isEmpty(couponId)) {
      showCouponText(info.getCouponFareText());
      double paidMoney = info.getTotalFare() - info.getCouponFare();//已付金额 = 实际费用 -优惠券的金额
      paidMoneyText = String.format(Locale.CHINA, "%.01f", paidMoney > 0 ? paidMoney : 0.00);
    } else {
      paidMoneyText = info.getTotalFareText();
    }
    showPayMoney(paidMoneyText);
  }

  public void setVisible(boolean show) {
    rootView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.tv_paying_view_details, R.id.tv_paying_coupon, R.id.tv_paying_police,
      R.id.tv_paying_need_help, R.id.tv_coupon_deduction,
      R.id.iv_driver_info_call, R.id.tv_pay, R.id.tv_paying_money })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_paying_view_details: //查看明细
      case R.id.tv_paying_money:
        // The cost detail screen gets null instead of a coupon when couponId is "-1" or null.
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TAXI,
            payInfo.getUuid(), "-1".equals(couponId) || couponId == null ? null : couponId);
        break;
      case R.id.iv_driver_info_call:
        CallUtil.call(fragment.getContext(), orderInfo.getMobile());
        break;
      case R.id.tv_paying_police: //报警
        fragment.showCallPoliceDialog();
        break;
      case R.id.tv_paying_coupon: //查看优惠券
      case R.id.tv_coupon_deduction: //优惠券
        // Coupon selection opens only when the order already carries a coupon uuid, passing the
        // total fare and the current choice; otherwise a toast is shown.
        if (!TextUtils.isEmpty(payInfo.getCouponUuid())) {
          SelectCouponActivity.start(fragment.getContext(), CarType.TAXI,
              payInfo.getTotalFare(), couponId);
        } else {
          fragment.showToastRes(R.string.is_to_use_coupons);
        }
        break;
      case R.id.tv_pay: //去支付
        // Sends the couponId chosen through updateCoupon ("-1", no coupon, as null).
        presenter.requestSandInfo(payInfo.getUuid(), "-1".equals(couponId) ? null : couponId, "192.168.1.1");
        break;
      case R.id.tv_paying_need_help: //帮助
        presenter.showOrderMap();
        break;
    }
  }
}
