/*
 * Backs the payment panel of the detail screen. setOrderInfo loads the fare and any coupon already
 * on the order, and setCoupon swaps in the user's choice. Both render the amount through
 * showPayMoney. couponId is the shared state: null when there is no coupon, "-1" when coupons were
 * declined, otherwise a coupon uuid. The click handler reads couponId for cost details, the coupon
 * picker and payment. setOrderInfo must run before setCoupon or any tap, because those read
 * orderInfo.
 */
package com.teldevia.passenger.module.detail.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.selectcoupon.SelectCouponActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;

import java.util.Locale;

import app.ride.CarType;
import util.SpanBuilder;
import phone.CallUtil;

public class SpecialDetailPayHolder {
  private final SpecialDetailFragment fragment;
  private final SpecialDetailPresenter presenter;
  private DriverInfoHolder driverInfoHolder;
  private final View rootView;
  private OrderVo orderInfo;
  private DriverVo driverInfo;
  /**
   * A later setOrderInfo call resets this to the order's coupon, discarding a choice made through
   * setCoupon.
   */
  private String couponId;

  @BindView(R.id.tv_paying_money)
  TextView mTvPayingMoney;

  @BindView(R.id.tv_paying_coupon)
  TextView mTvPayingCoupon;

  public SpecialDetailPayHolder(View rootView, SpecialDetailPresenter presenter,
                                SpecialDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;

    ButterKnife.bind(this, rootView);
    View driverInfoView = rootView.findViewById(R.id.ll_detail_driver_info);
    driverInfoHolder = new DriverInfoHolder(driverInfoView);

  }

  void onShow() {
  }

  /** 设置支付金额 */
  private void showPayMoney(String money) {
    Context context = fragment.getContext();
    // The prefix and suffix are drawn at size 13 and the amount at size 25, all in one span.
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
      .size(13, context)
      .append(money)
      .size(25, context)
      .append(context.getString(R.string.pay_money_suffix))
      .size(13, context)
      .into(mTvPayingMoney);
  }

  void setCoupon(CouponVo coupon) {
    String money;
    if (null == coupon) {
      // With no new choice, this falls back to the coupon already attached to the order, if there
      // is one.
      if (!TextUtils.isEmpty(orderInfo.getCouponUuid())) {
        couponId = orderInfo.getCouponUuid();
        setCouponText(orderInfo.getCouponFareText());
        Double v = orderInfo.getTotalFare() - orderInfo.getCouponFare();
        // For example, a total of 30.0 with 12.5 off gives v = 17.5, shown as "17.5". A discount
        // of 40 gives v = -10, which is clamped to 0 and shown as "0.0".
        money = String.format(Locale.CHINA, "%.01f", v > 0 ? v : 0);
      } else {
        setCouponText(fragment.getString(R.string.is_to_use_coupons));
        money = orderInfo.getTotalFareText();
      }
    } else {
      // A type of -1 marks the "do not use coupons" choice. couponId becomes "-1" so that later
      // taps treat it as no coupon.
      if (coupon.getType() != -1) {
        couponId = coupon.getUuid();
        Double v = orderInfo.getTotalFare() - coupon.getMoney();
        /** 优惠金额不低于总价时显示原价 */
        setCouponText(v > 0 ? coupon.getMoneyText() : orderInfo.getTotalFareText());
        money = String.format(Locale.CHINA, "%.01f", v > 0 ? v : 0);
      } else {
        couponId = "-1";
        setCouponText(fragment.getString(R.string.do_not_use_coupons));
        money = orderInfo.getTotalFareText();
      }
    }
    /** 设置支付金额 */
    showPayMoney(money);
  }

  public void setCouponText(String text) {
    mTvPayingCoupon.setText(text);
  }

  public void setDriverInfo(DriverVo vo) {
    driverInfo = vo;
    driverInfoHolder.bindDriver(vo);
  }

  public void setOrderInfo(OrderVo vo) {
    orderInfo = vo;
    String money;
    couponId = vo.getCouponUuid();
    // A null or empty coupon uuid leaves the coupon text untouched and shows the full fare text.
    if (!TextUtils.isEmpty(couponId)) {
      setCouponText(vo.getCouponFareText());
      double v = vo.getTotalFare() - vo.getCouponFare();
      money = String.format(Locale.CHINA, "%.01f", v > 0 ? v : 0.0);
    } else {
      money = vo.getTotalFareText();
    }
    showPayMoney(money);
  }

  @OnClick({R.id.tv_paying_money, R.id.tv_paying_coupon, R.id.tv_paying_view_details, R.id
      .iv_driver_info_call
      , R.id.tv_pay, R.id.tv_paying_need_help, R.id.tv_paying_police, R.id.tv_coupon_deduction})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_paying_money:
      case R.id.tv_paying_view_details:
        // Both null and "-1" mean no coupon, so the cost detail screen gets null instead of the
        // sentinel.
        if (null == couponId || "-1".equals(couponId)) {
          CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.SPECIAL, orderInfo
            .getUuid(), null);
        } else {
          CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.SPECIAL, orderInfo
            .getUuid(), couponId);
        }
        break;
      case R.id.tv_paying_coupon:
      case R.id.tv_coupon_deduction:
        // The picker opens only when the order itself carries a coupon uuid. It receives the total
        // fare and the current couponId.
        if (!TextUtils.isEmpty(orderInfo.getCouponUuid())) {
          SelectCouponActivity.start(fragment.getContext(), CarType.SPECIAL, orderInfo
            .getTotalFare(), couponId);
        } else {
          fragment.showToastRes(R.string.is_to_use_coupons);
        }

        break;
      case R.id.tv_pay:
        // Payment sends the coupon picked through setCoupon ("-1", no coupon, as null).
        presenter.createOrder(orderInfo.getUuid(), "-1".equals(couponId) ? null : couponId, "192.168.1.1");
        break;
      case R.id.tv_paying_police:
        fragment.showCallPoliceDialog();
        break;
      case R.id.tv_paying_need_help:
        // 帮助
        presenter.openOrderInfo();
        break;
      case R.id.iv_driver_info_call:
        // This reads driverInfo, so setDriverInfo must have run before the call image is tapped.
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
        break;
      default:
        break;
    }
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
