/*
 * Connects SpecialDetailPayHolder to its layout. It fills the amount and coupon text fields and
 * routes taps on eight views to the holder's onClick through debouncing listeners. The eight are
 * those two fields plus pay, police, help, coupon deduction, view details and the driver call
 * image. Each view is remembered so that unbind() can clear its listener, and unbind() may run
 * only once.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialDetailPayHolder_ViewBinding implements Unbinder {
  private SpecialDetailPayHolder target;

  private View viewPayingViewDetails;

  private View viewPayingMoney;

  private View viewDriverInfoCall;

  private View viewPayingCoupon;

  private View viewPay;

  private View viewPayingNeedHelp;

  private View viewPayingPolice;

  private View viewCouponDeduction;

  public SpecialDetailPayHolder_ViewBinding(final SpecialDetailPayHolder target, View source) {
    this.target = target;

    View view;
    // The amount text is both a field and a tap target. Tapping it opens cost details, just like
    // the view-details link.
    view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
    target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
    viewPayingMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
    target.mTvPayingCoupon = Utils.castView(view, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
    viewPayingCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are tap-only, and the holder keeps no field for them. These binding
    // fields are the only references used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    // Debouncing drops a tap that follows the previous one too closely, which limits a double tap
    // on pay to one createOrder call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_police, "method 'onClick'");
    viewPayingPolice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
    viewPayingNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
    viewCouponDeduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
    viewPayingViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Resolved within the source view, so the layout must contain iv_driver_info_call or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    viewDriverInfoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailPayHolder target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two text fields exist on the holder. The other six views are reached through the
    // saved references below.
    target.mTvPayingMoney = null;
    target.mTvPayingCoupon = null;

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
