/*
 * Connects the payment panel's layout to RiderDetailPayHolder. The constructor looks up eight
 * views, stores three of them in the holder's TextView fields and sends clicks on all eight to the
 * holder's onClick. Each view reference is kept so unbind can detach its listener and drop it.
 * unbind can run once; the target field doubles as the flag that records whether bindings are
 * still live.
 */
package com.teldevia.passenger.module.detail.rider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class RiderDetailPayHolder_ViewBinding implements Unbinder {
  private RiderDetailPayHolder target;

  private View payingMoneyView;
  private View payingCouponView;
  private View payingPoliceView;
  private View payView;
  private View payingHelpView;
  private View couponDeductionView;
  private View payingDetailsView;
  private View driverCallView;

  public RiderDetailPayHolder_ViewBinding(final RiderDetailPayHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error; castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
    target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
    payingMoneyView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // its re-enable step, so a quick double tap on pay or coupon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
    target.mTvPayingCoupon = Utils.castView(view, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
    payingCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_police, "field 'mTvPayingPolice' and method 'onClick'");
    target.mTvPayingPolice = Utils.castView(view, R.id.tv_paying_police, "field 'mTvPayingPolice'", TextView.class);
    payingPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get click listeners; the holder keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
    payingHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
    couponDeductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
    payingDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    driverCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the views twice.
    RiderDetailPayHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvPayingMoney = null;
    target.mTvPayingCoupon = null;
    target.mTvPayingPolice = null;

    // Listeners are removed before the references are dropped so the views, which may outlive this
    // binding, no longer call back into the holder.
    payingMoneyView.setOnClickListener(null);
    payingMoneyView = null;
    payingCouponView.setOnClickListener(null);
    payingCouponView = null;
    payingPoliceView.setOnClickListener(null);
    payingPoliceView = null;
    payView.setOnClickListener(null);
    payView = null;
    payingHelpView.setOnClickListener(null);
    payingHelpView = null;
    couponDeductionView.setOnClickListener(null);
    couponDeductionView = null;
    payingDetailsView.setOnClickListener(null);
    payingDetailsView = null;
    driverCallView.setOnClickListener(null);
    driverCallView = null;
  }
}
