/*
 * Connects an ExpressDetailPayHolder to its layout. The constructor finds eight views in source,
 * stores the two text views in the holder's fields, and gives each view a
 * DebouncingOnClickListener that forwards the click to the holder's onClick. Each view is also
 * kept in its own field so unbind can detach the listeners. unbind clears the holder's fields and
 * every listener, and a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.detail.express;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ExpressDetailPayHolder_ViewBinding implements Unbinder {
  private ExpressDetailPayHolder target;

  private View view2131297032;

  private View view2131297037;

  private View view2131297035;

  private View view2131297036;

  private View view2131296961;

  private View view2131297034;

  private View view2131297038;

  private View view2131296555;

  public ExpressDetailPayHolder_ViewBinding(final ExpressDetailPayHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when a view is
    // missing from source, so the layout must contain all eight.
    view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
    view2131297032 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the task
    // it posts after a click, which keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
    target.mTvPayingCoupon = Utils.castView(view, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pay has no holder field: only its listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_police, "method 'onClick'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressDetailPayHolder target = this.target;
    // target also serves as the bound flag; once it is null, a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayingMoney = null;
    target.mTvPayingCoupon = null;

    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
