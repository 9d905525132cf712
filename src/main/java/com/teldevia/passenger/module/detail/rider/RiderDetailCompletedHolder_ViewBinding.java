/*
 * Connects a RiderDetailCompletedHolder to its layout. The constructor looks up two display views
 * by id and assigns them to the holder's fields. It then attaches debouncing click listeners to
 * five views, all of which forward to the holder's single onClick(View), so that method must tell
 * them apart by id. The five clicked views are kept in fields only so that unbind() can detach
 * their listeners later; unbind() can run once, and a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.detail.rider;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class RiderDetailCompletedHolder_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null value marks the binding as already released.
   */
  private RiderDetailCompletedHolder target;

  private View viewNeedHelp;

  private View viewDetails;

  private View viewStars;

  private View viewShare;

  private View viewDriverCall;

  public RiderDetailCompletedHolder_ViewBinding(final RiderDetailCompletedHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, and the quoted description
    // goes into the message, so the layout must contain every one of these ids.
    target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
    target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
    // Only the click is wanted from this view, so the holder gets no field for it; the local
    // reference exists only for unbind().
    view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
    viewNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_view_details, "method 'onClick'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
    viewStars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    viewDriverCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiderDetailCompletedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the per-view cleanup, so the binding is marked as released even
    // if a later step fails.
    this.target = null;

    target.mTvCompletedMoney = null;
    target.mRbCompletedStars = null;

    // Removing each listener drops the anonymous class's captured holder reference, so the views
    // no longer keep the holder reachable.
    viewNeedHelp.setOnClickListener(null);
    viewNeedHelp = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewStars.setOnClickListener(null);
    viewStars = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDriverCall.setOnClickListener(null);
    viewDriverCall = null;
  }
}
