/*
 * Binds the fragment's header. The title text and back icon are found by id under source and
 * assigned to the fragment, and the back icon also gets a debouncing click listener that forwards
 * to the fragment's onClick. unbind() clears both fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.teldevia.passenger.module.detail.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class RiderDetailFragment_ViewBinding implements Unbinder {
  private RiderDetailFragment target;

  private View viewHeadLeft;

  public RiderDetailFragment_ViewBinding(final RiderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    // One lookup serves both the field and the listener, and castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    viewHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mImgHeadLeft = null;

    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;
  }
}
