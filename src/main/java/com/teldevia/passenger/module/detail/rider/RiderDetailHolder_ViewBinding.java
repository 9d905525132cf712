/*
 * Connects a RiderDetailHolder to its section view. It assigns the tip text, locate icon, call
 * icon and the four-button list, and it routes clicks from six views to the holder's
 * onEvent(View), each through a debouncing listener. Every lookup is required, so the layout must
 * contain each id or construction throws. The six clicked views are kept in fields only so that
 * unbind() can detach their listeners; unbind() then nulls the holder's fields and refuses a
 * second call.
 */
package com.teldevia.passenger.module.detail.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class RiderDetailHolder_ViewBinding implements Unbinder {
  private RiderDetailHolder target;

  private View viewDetailLocate;

  private View viewDriverInfoCall;

  private View viewDetailBtn0;

  private View viewDetailBtn1;

  private View viewDetailBtn2;

  private View viewDetailBtn3;

  public RiderDetailHolder_ViewBinding(final RiderDetailHolder target, View source) {
    this.target = target;

    View view;
    target.mTvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'mTvDetailTip'", TextView.class);
    // One lookup serves both the field and the listener; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_detail_locate, "field 'mIvDetailLocate' and method 'onEvent'");
    target.mIvDetailLocate = Utils.castView(view, R.id.iv_detail_locate, "field 'mIvDetailLocate'", ImageView.class);
    viewDetailLocate = view;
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
    // The four buttons get listeners but no single fields; the holder reaches them through
    // mOnGoingBtns below.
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
    // Each button is looked up again for the list. listFilteringNull drops null entries, but
    // required lookups throw rather than return null, so the list holds all four in btn0..btn3
    // order, the order setButtons depends on.
    target.mOnGoingBtns = Utils.listFilteringNull((TextView) Utils.findRequiredViewAsType(source, R.id.tv_detail_btn0, "field 'mOnGoingBtns'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_detail_btn1, "field 'mOnGoingBtns'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_detail_btn2, "field 'mOnGoingBtns'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_detail_btn3, "field 'mOnGoingBtns'", TextView.class));
  }

  @Override
  public void unbind() {
    RiderDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of clearing the views a
    // second time.
    this.target = null;

    target.mTvDetailTip = null;
    target.mIvDetailLocate = null;
    target.mIvDriverInfoCall = null;
    target.mOnGoingBtns = null;

    // Detaching each listener removes the captured holder reference from its view.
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
