/*
 * Binds TruckConfirmHolder's views and taps. The constructor looks up each required view in
 * source, type-checks it and stores it in the holder's fields. For the six clickable ids it
 * installs a DebouncingOnClickListener that forwards to the holder's onClick. It keeps references
 * to those six views only so unbind can detach their listeners. unbind clears the holder's view
 * fields and the listeners, and may run only once.
 */
package com.teldevia.passenger.module.home.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class TruckConfirmHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TruckConfirmHolder target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View callTaxiView;

  private View bookingTimeView;

  private View locateView;

  private View costView;

  private View confirmWordsView;

  private View carTypeView;

  public TruckConfirmHolder_ViewBinding(final TruckConfirmHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the layout lacks the id. castView then
    // checks that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi' and method 'onClick'");
    target.mTvCallTaxi = Utils.castView(view, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
    callTaxiView = view;
    // The debouncing listener suppresses rapid repeated taps and passes the rest to the holder's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime' and method 'onClick'");
    target.mTvConfirmBookingTime = Utils.castView(view, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime'", TextView.class);
    bookingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.mTvConfirmWords = Utils.findRequiredViewAsType(source, R.id.tv_confirm_words, "field 'mTvConfirmWords'", TextView.class);
    target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mIvCarType = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
    target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    costView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    // ll_confirm_words and ll_car_type have click handling but no field, so only a listener is set
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_confirm_words, "method 'onClick'");
    confirmWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TruckConfirmHolder target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCallTaxi = null;
    target.mTvConfirmBookingTime = null;
    target.mTvConfirmWords = null;
    target.mStlTaxiConfirmBookingTab = null;
    target.mIvConfirmLocate = null;
    target.mTvCarType = null;
    target.mIvCarType = null;
    target.mTvCost = null;
    target.mTvCoupons = null;

    // Removing the listeners drops the views' references to the holder through the anonymous
    // listener classes.
    callTaxiView.setOnClickListener(null);
    callTaxiView = null;
    bookingTimeView.setOnClickListener(null);
    bookingTimeView = null;
    locateView.setOnClickListener(null);
    locateView = null;
    costView.setOnClickListener(null);
    costView = null;
    confirmWordsView.setOnClickListener(null);
    confirmWordsView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
  }
}
