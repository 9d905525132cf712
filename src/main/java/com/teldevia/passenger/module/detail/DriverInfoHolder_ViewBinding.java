/*
 * Connects a DriverInfoHolder to its layout. The constructor looks up each annotated view by id,
 * casts it and stores it in the holder's field, and hooks the card container to the holder's
 * onClick. unbind reverses this by clearing the fields and the listener, and it may run only once
 * per binding.
 */
package com.teldevia.passenger.module.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class DriverInfoHolder_ViewBinding implements Unbinder {
  private DriverInfoHolder target;

  private View viewDriverDetail;

  public DriverInfoHolder_ViewBinding(final DriverInfoHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all six views.
    target.mIvOngoingDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_ongoing_driver_img, "field 'mIvOngoingDriverImg'", ImageView.class);
    target.mTvDriverInfoName = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_name, "field 'mTvDriverInfoName'", TextView.class);
    target.mTvDriverInfoScore = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_score, "field 'mTvDriverInfoScore'", TextView.class);
    target.mTvDriverInfoOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_order_count, "field 'mTvDriverInfoOrderCount'", TextView.class);
    target.mTvDriverInfoCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_info, "field 'mTvDriverInfoCarInfo'", TextView.class);
    target.mIvDriverInfoCall = Utils.findRequiredViewAsType(source, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_driver_detail, "method 'onClick'");
    viewDriverDetail = view;
    // The debouncing listener drops repeat clicks in quick succession, so rapid taps reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DriverInfoHolder target = this.target;
    // A second call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOngoingDriverImg = null;
    target.mTvDriverInfoName = null;
    target.mTvDriverInfoScore = null;
    target.mTvDriverInfoOrderCount = null;
    target.mTvDriverInfoCarInfo = null;
    target.mIvDriverInfoCall = null;

    viewDriverDetail.setOnClickListener(null);
    viewDriverDetail = null;
  }
}
