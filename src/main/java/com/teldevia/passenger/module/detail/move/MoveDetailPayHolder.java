/*
 * Drives the payment panel of a move order. It shows the amount due after any coupon, the coupon
 * text and the driver, and routes taps to cost details, coupon choice, payment, help and the
 * police dialog. bindOrder stores the order and takes the coupon from it. applyCoupon then
 * replaces that coupon with the user's choice and recomputes the amount. couponId holds the
 * order's coupon uuid, a chosen uuid, or "-1" for no coupon, and the details, coupon and pay taps
 * read it.
 */
package com.teldevia.passenger.module.detail.move;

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

import phone.CallUtil;
import app.ride.CarType;
import util.SpanBuilder;

public class MoveDetailPayHolder {

	private final View rootView;
	private final MoveDetailFragment fragment;

	@BindView(R.id.tv_paying_money)
	TextView mTvPayingMoney;

	@BindView(R.id.tv_paying_coupon)
	TextView mTvPayingCoupon;

	@BindView(R.id.tv_paying_police)
	TextView mTvPayingPolice;

	private final MoveDetailPresenter presenter;

	private DriverVo driverInfo;
	private String couponId;

	private OrderVo order;
	private DriverInfoHolder driverInfoHolder;

	public MoveDetailPayHolder(View rootView, MoveDetailPresenter presenter, MoveDetailFragment fragment) {
		this.rootView = rootView;
		this.presenter = presenter;
		this.fragment = fragment;
		ButterKnife.bind(this, rootView);
		driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));

		// Hides the police entry from the start; nothing else in this class shows it again.
		mTvPayingPolice.setVisibility(View.GONE);
	}

	void reset() {
	}

	/**
	 * Needs bindOrder first because it reads order. For a real coupon, the amount due is the total
	 * fare minus the coupon money, floored at zero, with one decimal. A total of 50.0 and a coupon
	 * of 12.0 give "38.0", and a coupon of 60.0 gives "0.0". When the result is zero or less, the
	 * coupon line shows the order total. A null item changes nothing.
	 */
	void applyCoupon(CouponVo item) {
		if (item != null) {
			String money;
			if (item.getType() == -1) { // 不使用优惠券
				couponId = "-1";
				setCouponText(fragment.getString(R.string.do_not_use_coupons));
				money = order.getTotalFareText();
			} else {
				couponId = item.getUuid();
				double realPay = order.getTotalFare() - item.getMoney();
				setCouponText(realPay > 0 ? item.getMoneyText() : order.getTotalFareText());
				if (realPay > 0) {
					money = String.format(Locale.CHINA, "%.01f", realPay);
				} else {
					money = String.format(Locale.CHINA, "%.01f", 0.0);
				}
			}
			showMoney(money);
		}
	}

	public void setCouponText(String couponText) {
		mTvPayingCoupon.setText(couponText);
	}

	public void setDriverInfo(DriverVo info) {
		driverInfo = info;
		driverInfoHolder.bindDriver(driverInfo);
	}

	public void bindOrder(OrderVo order) {
		this.order = order;

		String money;

		// Sets couponId as part of the test, so an order without a coupon resets couponId to that
		// order's empty or null uuid. With a coupon, a total of 30.0 and a coupon fare of 5.5 show
		// "24.5", and a larger coupon shows "0.0".
		if (!TextUtils.isEmpty(couponId = order.getCouponUuid())) {
			setCouponText(order.getCouponFareText());
			double realPay = order.getTotalFare() - order.getCouponFare();
			money = String.format(Locale.CHINA, "%.01f", realPay > 0 ? realPay : 0.0);
		} else {
			money = order.getTotalFareText();
		}

		showMoney(money);
	}

	/**
	 * Shows the amount at size 25 between a prefix and a suffix at size 13.
	 */
	private void showMoney(String money) {
		Context context = fragment.getContext();
		SpanBuilder.of(context.getString(R.string.pay_money_prefix))
				.size(13, context)
				.append(money)
				.size(25, context)
				.append(context.getString(R.string.pay_money_suffix))
				.size(13, context).into(mTvPayingMoney);
	}

	public void setVisible(boolean visible) {
		rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.iv_driver_info_call, R.id.tv_paying_coupon, R.id.tv_paying_money, R.id.tv_pay, R.id.tv_paying_need_help, R.id.tv_paying_police, R.id.tv_coupon_deduction, R.id.tv_paying_view_details})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_driver_info_call:
				CallUtil.call(fragment.getContext(), driverInfo.getMobile());
				break;

			case R.id.tv_paying_money:
			case R.id.tv_paying_view_details:
				// "-1" and null both open cost details without a coupon, and any other id is
				// passed on.
				if (!"-1".equals(couponId) && couponId != null) {
					CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.MOVE, order.getUuid(), couponId);
				} else {
					CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.MOVE, order.getUuid(), null);
				}
				break;

			case R.id.tv_paying_coupon:
			case R.id.tv_coupon_deduction:
				// Coupon selection opens only when the order has a coupon uuid; otherwise a toast
				// is shown.
				if (!TextUtils.isEmpty(order.getCouponUuid())) {
					SelectCouponActivity.start(fragment.getContext(), CarType.MOVE, order.getTotalFare(), couponId);
				} else {
					fragment.showToastRes(R.string.is_to_use_coupons);
				}
				break;

			case R.id.tv_pay:
				// The "-1" no-coupon marker becomes null before it reaches the presenter.
				presenter.pushComplaint(order.getUuid(), "-1".equals(couponId) ? null : couponId, "192.168.1.1");
				break;

			case R.id.tv_paying_need_help:
				presenter.onNeedHelp();
				break;

			case R.id.tv_paying_police:
				fragment.showCallPoliceDialog();
				break;
		}
	}
}
