/*
 * ButterKnife binding for SpecialTransferHolder. It looks up the required views in the panel,
 * assigns the holder's text fields and installs debounced click listeners that call onClickHome.
 * unbind reverses all of this. Any required id missing from the layout makes construction fail.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialTransferHolder_ViewBinding implements Unbinder {
  private SpecialTransferHolder target;

  private View viewTransferTime;

  private View viewTransferOrigin;

  private View viewTransferDest;

  public SpecialTransferHolder_ViewBinding(final SpecialTransferHolder target, View source) {
    this.target = target;

    View view;
    // The time label is only assigned to a field. Clicks on the time are handled by the
    // ll_transfer_time container below.
    target.mTvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'mTvTransferTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_origin, "field 'mTvTransferOrigin' and method 'onClickHome'");
    target.mTvTransferOrigin = Utils.castView(view, R.id.tv_transfer_origin, "field 'mTvTransferOrigin'", TextView.class);
    viewTransferOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_dest, "field 'mTvTransferDest' and method 'onClickHome'");
    target.mTvTransferDest = Utils.castView(view, R.id.tv_transfer_dest, "field 'mTvTransferDest'", TextView.class);
    viewTransferDest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome(v);
      }
    });
    // The container has a listener but no field, so its reference is kept only here so that unbind
    // can clear it.
    view = Utils.findRequiredView(source, R.id.ll_transfer_time, "method 'onClickHome'");
    viewTransferTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome(v);
      }
    });
  }

  /**
   * The target is nulled first, so a second unbind throws instead of clearing again.
   */
  @Override
  public void unbind() {
    SpecialTransferHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTransferTime = null;
    target.mTvTransferOrigin = null;
    target.mTvTransferDest = null;

    viewTransferOrigin.setOnClickListener(null);
    viewTransferOrigin = null;
    viewTransferDest.setOnClickListener(null);
    viewTransferDest = null;
    viewTransferTime.setOnClickListener(null);
    viewTransferTime = null;
  }
}
