/*
 * Wires the fragment's two view fields and the submit button to views in the inflated layout, and
 * clears them again on unbind. The constructor throws if any of these views is missing or of the
 * wrong type.
 */
package com.teldevia.passenger.module.cancelorderreason;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;

public class CancelOrderReasonFragment_ViewBinding implements Unbinder {
  private CancelOrderReasonFragment target;

  private View submitView;

  public CancelOrderReasonFragment_ViewBinding(final CancelOrderReasonFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRvCancelOrderReasonList = Utils.findRequiredViewAsType(source, R.id.rv_cancel_order_reason_list, "field 'mRvCancelOrderReasonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps rather than letting each one reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancelOrderReasonFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRvCancelOrderReasonList = null;

    // Removing the listener drops its hold on the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
