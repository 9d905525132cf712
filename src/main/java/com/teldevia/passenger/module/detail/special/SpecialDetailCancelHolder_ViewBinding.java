/*
 * Connects SpecialDetailCancelHolder to its layout. The constructor looks up each required view by
 * id, casts it into the holder's fields, and gives the three tappable views debouncing click
 * listeners that all forward to the holder's single onClick. The binding keeps its own references
 * to those three views so unbind can detach their listeners later. unbind works once: it nulls the
 * holder's fields and its own references, and a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialDetailCancelHolder_ViewBinding implements Unbinder {
  private SpecialDetailCancelHolder target;

  private View cancelRulesView;

  private View needHelpView;

  private View costDetailsView;

  public SpecialDetailCancelHolder_ViewBinding(final SpecialDetailCancelHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mTvCancelOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_origin_address, "field 'mTvCancelOriginAddress'", TextView.class);
    target.mTvCancelDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dest_address, "field 'mTvCancelDestAddress'", TextView.class);
    target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    target.mTvCancelDetails = Utils.findRequiredViewAsType(source, R.id.tv_cancel_details, "field 'mTvCancelDetails'", TextView.class);
    target.mLlCancelCost = Utils.findRequiredViewAsType(source, R.id.ll_cancel_cost, "field 'mLlCancelCost'", LinearLayout.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvCanMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'mTvCanMsg'", TextView.class);
    // The rules view is both a field and a click source. It is found once as a plain View and then
    // cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_rules, "field 'mTvCancelRules' and method 'onClick'");
    target.mTvCancelRules = Utils.castView(view, R.id.tv_cancel_rules, "field 'mTvCancelRules'", TextView.class);
    cancelRulesView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The help and cost-details views have no fields on the holder, so only this binding keeps
    // them, for use in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_need_help, "method 'onClick'");
    needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_details, "method 'onClick'");
    costDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailCancelHolder target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listener removal uses the binding's own view references, because the holder's fields were
    // just set to null.
    cancelRulesView.setOnClickListener(null);
    cancelRulesView = null;
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    costDetailsView.setOnClickListener(null);
    costDetailsView = null;
  }
}
