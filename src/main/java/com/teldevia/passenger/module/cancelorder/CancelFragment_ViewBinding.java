/*
 * Connects a CancelFragment to its layout. The constructor looks up the image view and two text
 * views into the fragment's fields and wires three buttons to the fragment's onClick through
 * debouncing listeners. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.teldevia.passenger.module.cancelorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class CancelFragment_ViewBinding implements Unbinder {
  private CancelFragment target;

  private View btnCancelView;

  private View btnSubmitView;

  private View cancelRulesView;

  public CancelFragment_ViewBinding(final CancelFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has the wrong type, and the quoted text names the
    // field or method in the error.
    target.imgDelay = Utils.findRequiredViewAsType(source, R.id.img_delay, "field 'imgDelay'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    btnCancelView = Utils.findRequiredView(source, R.id.tv_btn_cancel, "method 'onClick'");
    // The debouncing listener keeps quick repeated taps from each reaching onClick.
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnSubmitView = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onClick'");
    btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    cancelRulesView = Utils.findRequiredView(source, R.id.tv_cancel_rules, "method 'onClick'");
    cancelRulesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelay = null;
    target.tvMoney = null;
    target.tvDesc = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    cancelRulesView.setOnClickListener(null);
    cancelRulesView = null;
  }
}
