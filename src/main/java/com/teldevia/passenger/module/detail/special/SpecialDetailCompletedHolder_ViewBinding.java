/*
 * Connects SpecialDetailCompletedHolder to its layout. The constructor fills the money text and
 * rating bar fields from required views. It also gives five tappable views debouncing listeners
 * that forward to the holder's onClick, which chooses the action by view id. The binding keeps its
 * own references to those five views, since the holder has no fields for them, and unbind uses
 * these references to detach the listeners. unbind works once, and a later call throws
 * IllegalStateException.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialDetailCompletedHolder_ViewBinding implements Unbinder {
  private SpecialDetailCompletedHolder target;

  private View needHelpView;

  private View viewDetailsView;

  private View starsView;

  private View shareView;

  private View callView;

  public SpecialDetailCompletedHolder_ViewBinding(final SpecialDetailCompletedHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
    target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
    // findRequiredView throws if the id is missing from the source layout. So each of these ids,
    // including the driver call icon inside the driver card, must exist under the completed panel.
    view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
    needHelpView = view;
    // Debouncing ignores a second tap that arrives right after the first, so double taps do not
    // open two screens or dialogs.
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
    SpecialDetailCompletedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any repeat unbind is stopped by the check above.
    this.target = null;

    target.mTvCompletedMoney = null;
    target.mRbCompletedStars = null;

    // Each anonymous listener holds the holder, so removing the listeners stops these views from
    // keeping it alive.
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
