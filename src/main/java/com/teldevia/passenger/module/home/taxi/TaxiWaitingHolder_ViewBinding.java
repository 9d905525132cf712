/*
 * Binds TaxiWaitingHolder's widgets by id when ButterKnife.bind runs: it looks up the wait-time
 * text and the locate image, failing if either is missing, and routes clicks on the locate image
 * and the cancel-order view to the holder's onClick through debounced listeners. unbind clears
 * those fields and listeners and may run only once.
 */
package com.teldevia.passenger.module.home.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TaxiWaitingHolder_ViewBinding implements Unbinder {
  private TaxiWaitingHolder target;

  private View viewConfirmLocate;

  private View viewCancelOrder;

  public TaxiWaitingHolder_ViewBinding(final TaxiWaitingHolder target, View source) {
    this.target = target;

    View view;
    target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
    // The locate view is both a bound field and a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
    viewConfirmLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    TaxiWaitingHolder target = this.target;
    // A second unbind throws because the first one nulled target.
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
