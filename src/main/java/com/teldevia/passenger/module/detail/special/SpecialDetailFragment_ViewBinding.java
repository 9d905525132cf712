/*
 * Wires the header of SpecialDetailFragment. It looks up the title text and the left image in the
 * inflated layout and sends taps on that image to the fragment's onClick through a debouncing
 * listener. unbind() later detaches everything.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialDetailFragment_ViewBinding implements Unbinder {
  private SpecialDetailFragment target;

  private View viewImgHeadLeft;

  public SpecialDetailFragment_ViewBinding(final SpecialDetailFragment target, View source) {
    this.target = target;

    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    // The view is kept so that unbind() can remove its listener after the fragment field has been
    // nulled.
    viewImgHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailFragment target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mImgHeadLeft = null;

    viewImgHeadLeft.setOnClickListener(null);
    viewImgHeadLeft = null;
  }
}
