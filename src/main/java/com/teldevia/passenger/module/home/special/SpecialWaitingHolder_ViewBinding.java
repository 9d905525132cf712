/*
 * ButterKnife binding for SpecialWaitingHolder. It assigns the waiting-time label and the locate
 * button, and routes clicks on the locate button and the cancel-order view to onClick through
 * debounced listeners. unbind clears the fields and listeners, and a second unbind throws.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialWaitingHolder_ViewBinding implements Unbinder {
  private SpecialWaitingHolder target;

  private View viewConfirmLocate;

  private View viewCancelOrder;

  public SpecialWaitingHolder_ViewBinding(final SpecialWaitingHolder target, View source) {
    this.target = target;

    View view;
    target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
    viewConfirmLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel-order view has no field in the holder, so this binding keeps the only reference
    // used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialWaitingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaitingTime = null;
    target.mIvConfirmLocate = null;

    viewConfirmLocate.setOnClickListener(null);
    viewConfirmLocate = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
  }
}
