/*
 * Connects the fragment's header. It finds the title text and the back image, and routes debounced
 * back-image clicks to the fragment's onClick. unbind clears both fields and the listener, and
 * throws if called again.
 */
package com.teldevia.passenger.module.detail.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TruckDetailFragment_ViewBinding implements Unbinder {
  private TruckDetailFragment target;

  private View headLeftView;

  public TruckDetailFragment_ViewBinding(final TruckDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    // One lookup serves both the field and the click listener. castView then fails if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TruckDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mImgHeadLeft = null;

    // Removing the listener lets the view drop its reference to the fragment.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
