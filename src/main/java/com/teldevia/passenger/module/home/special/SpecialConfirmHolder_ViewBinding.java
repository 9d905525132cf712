/*
 * Connects SpecialConfirmHolder to its layout. The constructor looks up the views for eleven
 * fields under source, casts each to its declared type, and routes clicks on five views to
 * onClick. Two of those five, the passenger row and the car-type row, have no field and are kept
 * here only for their listeners. unbind nulls every field, detaches all five listeners and throws
 * if called twice. A required view that is missing from the layout, or of another type, fails in
 * the constructor with the quoted name in the message.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.view.loadingview.BounceLoading;

public class SpecialConfirmHolder_ViewBinding implements Unbinder {
  private SpecialConfirmHolder target;

  private View view2131296605;
  private View view2131296553;
  private View view2131296606;
  private View view2131296597;
  private View view2131296957;

  public SpecialConfirmHolder_ViewBinding(final SpecialConfirmHolder target, View source) {
    this.target = target;

    View view;
    // The call button gets no listener here; its clicks are throttled through Rx in the holder.
    target.mTvCallTaxi =
        Utils.findRequiredViewAsType(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'",
            TextView.class);
    target.mTvConfirmBookingTime =
        Utils.findRequiredViewAsType(source, R.id.tv_confirm_booking_time,
            "field 'mTvConfirmBookingTime'", TextView.class);
    target.mTvConfirmPerson =
        Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'mTvConfirmPerson'",
            TextView.class);
    target.mStlTaxiConfirmBookingTab =
        Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab,
            "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate,
        "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'",
        ImageView.class);
    view2131296553 = view;
    // The debounced listener ignores a click that arrives before the previous one has been
    // released, so one tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_booking_time,
        "field 'mLlConfirmBookingTime' and method 'onClick'");
    target.mLlConfirmBookingTime =
        Utils.castView(view, R.id.ll_confirm_booking_time,
            "field 'mLlConfirmBookingTime'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCarType =
        Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mIvCarType =
        Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'",
            ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cost,
        "field 'mTvCost' and method 'onClick'");
    target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCoupons =
        Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mBounceLoading =
        Utils.findRequiredViewAsType(source, R.id.bounce_loading, "field 'mBounceLoading'",
            BounceLoading.class);
    // Looked up only for its click; the holder has no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_confirm_person,
        "method 'onClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_type,
        "method 'onClick'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialConfirmHolder target = this.target;
    // target is cleared first, so a second unbind fails here rather than on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCallTaxi = null;
    target.mTvConfirmBookingTime = null;
    target.mTvConfirmPerson = null;
    target.mStlTaxiConfirmBookingTab = null;
    target.mIvConfirmLocate = null;
    target.mLlConfirmBookingTime = null;
    target.mTvCarType = null;
    target.mIvCarType = null;
    target.mTvCost = null;
    target.mTvCoupons = null;
    target.mBounceLoading = null;

    // Detaching each listener stops the view from holding the holder after unbind.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
