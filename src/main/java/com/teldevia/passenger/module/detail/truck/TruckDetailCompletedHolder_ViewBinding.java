/*
 * Connects a completed-order holder to its layout. The constructor looks up the fare text and the
 * star rating bar, then attaches click listeners to five views that all call the holder's one
 * onClick. unbind undoes that work exactly once.
 */
package com.teldevia.passenger.module.detail.truck;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TruckDetailCompletedHolder_ViewBinding implements Unbinder {
  private TruckDetailCompletedHolder target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener later.
   */
  private View needHelpView;

  private View viewDetailsView;

  private View starsView;

  private View shareView;

  private View callView;

  /**
   * Each required lookup throws if the source has no view with that id, so the layout must contain
   * all seven ids. The type-checked lookups also fail if a view is not a TextView or RatingBar.
   */
  public TruckDetailCompletedHolder_ViewBinding(final TruckDetailCompletedHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
    target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
    needHelpView = view;
    // The debouncing listener collapses quick repeat taps into one onClick call. The other four
    // listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_view_details, "method 'onClick'");
    viewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
    starsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TruckDetailCompletedHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompletedMoney = null;
    target.mRbCompletedStars = null;

    // Clearing the listeners drops each view's reference back to the holder, so a view that
    // outlives the holder does not keep it in memory.
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    starsView.setOnClickListener(null);
    starsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
