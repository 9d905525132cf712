/*
 * Connects TruckDetailCancelHolder to its layout. The constructor looks up every bound view in
 * source by id, assigns it to the holder, and registers three click targets that call
 * target.onClick. A missing view makes the required lookups throw rather than leave a null field.
 * unbind reverses this once: it clears the fields, removes the listeners and drops the saved
 * views, and a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.detail.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TruckDetailCancelHolder_ViewBinding implements Unbinder {
  private TruckDetailCancelHolder target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View viewCancelRules;

  private View viewCancelNeedHelp;

  private View viewCostDetails;

  public TruckDetailCancelHolder_ViewBinding(final TruckDetailCancelHolder target, View source) {
    this.target = target;

    View view;
    // Each message string names the field or method for the exception raised when the id is
    // missing or the view has another type.
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mTvCancelOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_origin_address, "field 'mTvCancelOriginAddress'", TextView.class);
    target.mTvCancelDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dest_address, "field 'mTvCancelDestAddress'", TextView.class);
    target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    target.mTvCancelDetails = Utils.findRequiredViewAsType(source, R.id.tv_cancel_details, "field 'mTvCancelDetails'", TextView.class);
    target.mLlCancelCost = Utils.findRequiredViewAsType(source, R.id.ll_cancel_cost, "field 'mLlCancelCost'", LinearLayout.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvCanMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'mTvCanMsg'", TextView.class);
    // tv_cancel_rules is both a bound field and a click target, so it is found untyped first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel_rules, "field 'mTvCancelRules' and method 'onClick'");
    target.mTvCancelRules = Utils.castView(view, R.id.tv_cancel_rules, "field 'mTvCancelRules'", TextView.class);
    viewCancelRules = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel_need_help and tv_cost_details have no field, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_cancel_need_help, "method 'onClick'");
    viewCancelNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_details, "method 'onClick'");
    viewCostDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TruckDetailCancelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above turns a repeated unbind into an exception.
    this.target = null;

    target.mTvCancelTime = null;
    target.mTvCancelOriginAddress = null;
    target.mTvCancelDestAddress = null;
    target.mLlCancel = null;
    target.mTvCancelDetails = null;
    target.mLlCancelCost = null;
    target.mTvCost = null;
    target.mTvCanMsg = null;
    target.mTvCancelRules = null;

    viewCancelRules.setOnClickListener(null);
    viewCancelRules = null;
    viewCancelNeedHelp.setOnClickListener(null);
    viewCancelNeedHelp = null;
    viewCostDetails.setOnClickListener(null);
    viewCostDetails = null;
  }
}
