/*
 * Connects RiderWaitingHolder's two view fields and its onClick handler to views found under a
 * source view, and undoes this in unbind. Both clickable views get debouncing listeners that
 * forward the clicked view to target.onClick.
 */
package com.teldevia.passenger.module.home.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class RiderWaitingHolder_ViewBinding implements Unbinder {
  private RiderWaitingHolder target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090226;

  private View view7f090449;

  public RiderWaitingHolder_ViewBinding(final RiderWaitingHolder target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent under source, so the layout must contain all
    // three views.
    target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RiderWaitingHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaitingTime = null;
    target.mIvConfirmLocate = null;

    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
  }
}
