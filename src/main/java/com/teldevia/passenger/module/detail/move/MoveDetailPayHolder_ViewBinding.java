/*
 * Connects MoveDetailPayHolder's three TextView fields and its onClick handler to views in a
 * layout, in ButterKnife's style. Each of the eight clickable ids is found as a required view, so
 * a layout missing any of them throws during construction. The money, coupon and police views are
 * also cast and stored as fields. Every listener debounces and forwards to the same onClick, which
 * switches on view id. Each view is kept so unbind can remove its listener, and unbind can run
 * only once.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveDetailPayHolder_ViewBinding implements Unbinder {
	private MoveDetailPayHolder target;

	private View moneyView;
	private View couponView;
	private View policeView;
	private View payView;
	private View needHelpView;
	private View deductionView;
	private View detailsView;
	private View driverCallView;

	public MoveDetailPayHolder_ViewBinding(final MoveDetailPayHolder target, View source) {
		this.target = target;

		// This view is both a field and a click source, so one lookup is cast to TextView and also
		// gets a listener.
		View moneyView = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
		target.mTvPayingMoney = Utils.castView(moneyView, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
		this.moneyView = moneyView;
		moneyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View couponView = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
		target.mTvPayingCoupon = Utils.castView(couponView, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
		this.couponView = couponView;
		couponView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// The police view still gets a listener, though the holder hides it at construction, and a
		// GONE view receives no taps.
		View policeView = Utils.findRequiredView(source, R.id.tv_paying_police, "field 'mTvPayingPolice' and method 'onClick'");
		target.mTvPayingPolice = Utils.castView(policeView, R.id.tv_paying_police, "field 'mTvPayingPolice'", TextView.class);
		this.policeView = policeView;
		policeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View payView = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
		this.payView = payView;
		payView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View needHelpView = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
		this.needHelpView = needHelpView;
		needHelpView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View deductionView = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
		this.deductionView = deductionView;
		deductionView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View detailsView = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
		this.detailsView = detailsView;
		detailsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// The call icon has no field in this holder, so only its listener is bound.
		View driverCallView = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
		this.driverCallView = driverCallView;
		driverCallView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MoveDetailPayHolder target = this.target;
		// The first call nulls target, so a repeat unbind throws instead of detaching twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPayingMoney = null;
		target.mTvPayingCoupon = null;
		target.mTvPayingPolice = null;

		// Removing listeners stops taps from reaching the holder after unbinding.
		moneyView.setOnClickListener(null);
		this.moneyView = null;

		couponView.setOnClickListener(null);
		this.couponView = null;

		policeView.setOnClickListener(null);
		this.policeView = null;

		payView.setOnClickListener(null);
		this.payView = null;

		needHelpView.setOnClickListener(null);
		this.needHelpView = null;

		deductionView.setOnClickListener(null);
		this.deductionView = null;

		detailsView.setOnClickListener(null);
		this.detailsView = null;

		driverCallView.setOnClickListener(null);
		this.driverCallView = null;

	}
}
