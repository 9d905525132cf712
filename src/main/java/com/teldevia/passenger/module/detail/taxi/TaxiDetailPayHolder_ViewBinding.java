/*
 * Connects a TaxiDetailPayHolder to its layout: the money and coupon text views become fields, and
 * eight views, those two included, forward clicks to the holder's onClick through debouncing
 * listeners. Each lookup is required, so a layout missing any of these ids makes construction
 * throw. The clickable views are kept in fields so unbind can detach their listeners; unbind also
 * clears the two holder fields and can run only once.
 */
package com.teldevia.passenger.module.detail.taxi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TaxiDetailPayHolder_ViewBinding implements Unbinder {
  private TaxiDetailPayHolder target;

  private View viewPayingMoney;

  private View viewPayingCoupon;

  private View viewPay;

  private View viewPayingPolice;

  private View viewPayingNeedHelp;

  private View viewCouponDeduction;

  private View viewPayingViewDetails;

  private View viewDriverInfoCall;

  /**
   * Runs when the holder calls ButterKnife.bind on its root view, which arrives here as source;
   * every lookup is made against it.
   */
  public TaxiDetailPayHolder_ViewBinding(final TaxiDetailPayHolder target, View source) {
    this.target = target;

    View view;
    // The money view is both a field and a click source, so one lookup serves both, with the cast
    // checking that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
    target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
    viewPayingMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
    target.mTvPayingCoupon = Utils.castView(view, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
    viewPayingCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views only take clicks; the holder's onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_police, "method 'onClick'");
    viewPayingPolice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
    viewPayingNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
    viewCouponDeduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
    viewPayingViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks here go to onClick, which dials the driver's mobile from orderInfo.
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    viewDriverInfoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaxiDetailPayHolder target = this.target;
    // Target is nulled first so a second unbind throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayingMoney = null;
    target.mTvPayingCoupon = null;

    // Detaching listeners drops the anonymous classes, which hold the holder, from the views.
    viewPayingMoney.setOnClickListener(null);
    viewPayingMoney = null;
    viewPayingCoupon.setOnClickListener(null);
    viewPayingCoupon = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewPayingPolice.setOnClickListener(null);
    viewPayingPolice = null;
    viewPayingNeedHelp.setOnClickListener(null);
    viewPayingNeedHelp = null;
    viewCouponDeduction.setOnClickListener(null);
    viewCouponDeduction = null;
    viewPayingViewDetails.setOnClickListener(null);
    viewPayingViewDetails = null;
    viewDriverInfoCall.setOnClickListener(null);
    viewDriverInfoCall = null;
  }
}
