/*
 * Connects SpecialDetailHolder to its layout. It looks up the tip text, the locate and call images
 * and the four action buttons. Taps on all six views go to the holder's onEvent through debouncing
 * listeners. The buttons are then collected in btn0 to btn3 order into mOnGoingBtns, which
 * setButtons indexes by position. unbind() reverses all of this and may run only once.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialDetailHolder_ViewBinding implements Unbinder {
  private SpecialDetailHolder target;

  private View viewDetailLocate;

  private View viewDriverInfoCall;

  private View viewDetailBtn0;

  private View viewDetailBtn1;

  private View viewDetailBtn2;

  private View viewDetailBtn3;

  public SpecialDetailHolder_ViewBinding(final SpecialDetailHolder target, View source) {
    this.target = target;

    target.mTvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'mTvDetailTip'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted field and
    // method names appear in the message. A layout that drops one of these views therefore fails
    // at bind time rather than on first tap.
    view = Utils.findRequiredView(source, R.id.iv_detail_locate, "field 'mIvDetailLocate' and method 'onEvent'");
    target.mIvDetailLocate = Utils.castView(view, R.id.iv_detail_locate, "field 'mIvDetailLocate'", ImageView.class);
    viewDetailLocate = view;
    // DebouncingOnClickListener collapses taps that follow each other too closely into one
    // doClick. A double tap on cancel therefore starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall' and method 'onEvent'");
    target.mIvDriverInfoCall = Utils.castView(view, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall'", ImageView.class);
    viewDriverInfoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    // The four buttons have no single-view fields. Only their views are kept, so that unbind() can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_detail_btn0, "method 'onEvent'");
    viewDetailBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn1, "method 'onEvent'");
    viewDetailBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn2, "method 'onEvent'");
    viewDetailBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn3, "method 'onEvent'");
    viewDetailBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvent(v);
      }
    });
    // Each button is looked up a second time for the list, and both lookups return the same view.
    // Required lookups throw when a view is absent, so listFilteringNull keeps all four buttons in
    // order.
    target.mOnGoingBtns = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_detail_btn0, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn1, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn2, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn3, "field 'mOnGoingBtns'", TextView.class));
  }

  @Override
  public void unbind() {
    SpecialDetailHolder target = this.target;
    // Guards against a second unbind(), because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailTip = null;
    target.mIvDetailLocate = null;
    target.mIvDriverInfoCall = null;
    target.mOnGoingBtns = null;

    // Listeners are removed through the saved views because the holder's fields are already null
    // at this point.
    viewDetailLocate.setOnClickListener(null);
    viewDetailLocate = null;
    viewDriverInfoCall.setOnClickListener(null);
    viewDriverInfoCall = null;
    viewDetailBtn0.setOnClickListener(null);
    viewDetailBtn0 = null;
    viewDetailBtn1.setOnClickListener(null);
    viewDetailBtn1 = null;
    viewDetailBtn2.setOnClickListener(null);
    viewDetailBtn2 = null;
    viewDetailBtn3.setOnClickListener(null);
    viewDetailBtn3 = null;
  }
}
