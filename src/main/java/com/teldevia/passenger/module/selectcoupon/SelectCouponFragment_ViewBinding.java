/*
 * ButterKnife binding for SelectCouponFragment. The constructor looks up recycler_view in the
 * inflated root and fails if it is missing or is not a RecyclerView. unbind clears the field, and
 * calling unbind a second time throws.
 */
package com.teldevia.passenger.module.selectcoupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SelectCouponFragment_ViewBinding implements Unbinder {
  private SelectCouponFragment target;

  public SelectCouponFragment_ViewBinding(SelectCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
