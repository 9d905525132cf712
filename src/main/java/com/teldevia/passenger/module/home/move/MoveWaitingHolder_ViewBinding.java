/*
 * Connects a MoveWaitingHolder to its views. The waiting-time text and the locate icon become
 * fields, and the locate icon and the cancel-order view both send clicks to onClick, which tells
 * them apart by id. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.teldevia.passenger.module.home.move;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveWaitingHolder_ViewBinding implements Unbinder {
  private MoveWaitingHolder target;

  private View viewConfirmLocate;

  private View viewCancelOrder;

  public MoveWaitingHolder_ViewBinding(final MoveWaitingHolder target, View source) {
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
    // The cancel-order view has no field in the holder; it is kept here only so that unbind can
    // remove its listener.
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
    MoveWaitingHolder target = this.target;
    // A null target means unbind has already run.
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
