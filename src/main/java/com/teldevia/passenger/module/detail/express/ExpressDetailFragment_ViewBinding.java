package com.teldevia.passenger.module.detail.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ExpressDetailFragment_ViewBinding implements Unbinder {
  private ExpressDetailFragment target;

  private View headLeftView;

  public ExpressDetailFragment_ViewBinding(final ExpressDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    // img_head_left is both a field and a click target, so it is looked up once, cast, and given
    // the debounced listener.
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
    ExpressDetailFragment target = this.target;
    // A second unbind throws. Clearing target first is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mImgHeadLeft = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
