/*
 * Binds TruckHomeHolder. It finds and type-checks the seven view fields in source, and for the
 * four clickable views (time, origin, destination, locate) installs a debounced listener that
 * forwards to onClickHome. Those four views are also kept in fields so unbind can detach their
 * listeners. unbind nulls the holder's fields and removes the listeners, and throws if called
 * again.
 */
package com.teldevia.passenger.module.home.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class TruckHomeHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TruckHomeHolder target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View timeView;

  private View originAddressView;

  private View destAddressView;

  private View locateView;

  public TruckHomeHolder_ViewBinding(final TruckHomeHolder target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and appears in the error if the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_home_time, "field 'mTvTaxiHomeTime' and method 'onClickHome'");
    target.mTvTaxiHomeTime = Utils.castView(view, R.id.tv_home_time, "field 'mTvTaxiHomeTime'", TextView.class);
    timeView = view;
    // Each debounced listener forwards to onClickHome, which branches on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress' and method 'onClickHome'");
    target.mTvTaxiHomeOriginAddress = Utils.castView(view, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress'", TextView.class);
    originAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress' and method 'onClickHome'");
    target.mTvTaxiHomeDestAddress = Utils.castView(view, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress'", TextView.class);
    destAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome(clicked);
      }
    });
    // The address layout, tab and time layout receive no click handling, so they are only looked
    // up and type-checked.
    target.mLlTaxiHomeAddressLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_address_lay, "field 'mLlTaxiHomeAddressLay'", LinearLayout.class);
    target.mTlTaxiHomeBookingTab = Utils.findRequiredViewAsType(source, R.id.tl_taxi_home_booking_tab, "field 'mTlTaxiHomeBookingTab'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate' and method 'onClickHome'");
    target.mIvTaxiHomeLocate = Utils.castView(view, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate'", ImageView.class);
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome(clicked);
      }
    });
    // This is the layout TruckHomeHolder scrolls in setBookingMode, so it must be bound before any
    // mode change.
    target.mLLTaxiHomeTimeLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_time_lay, "field 'mLLTaxiHomeTimeLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TruckHomeHolder target = this.target;
    // A repeated unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTaxiHomeTime = null;
    target.mTvTaxiHomeOriginAddress = null;
    target.mTvTaxiHomeDestAddress = null;
    target.mLlTaxiHomeAddressLay = null;
    target.mTlTaxiHomeBookingTab = null;
    target.mIvTaxiHomeLocate = null;
    target.mLLTaxiHomeTimeLay = null;

    // Clearing the listeners stops the views from keeping the holder reachable through its
    // anonymous listener classes.
    timeView.setOnClickListener(null);
    timeView = null;
    originAddressView.setOnClickListener(null);
    originAddressView = null;
    destAddressView.setOnClickListener(null);
    destAddressView = null;
    locateView.setOnClickListener(null);
    locateView = null;
  }
}
