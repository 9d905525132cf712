/*
 * Binds a CouponFragment's list, its empty layout and the tv_goto click handler from the
 * fragment's root view, and undoes these bindings on unbind.
 */
package com.teldevia.passenger.module.coupon;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.xrecyclerview.XRecyclerView;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View tvGotoView;

  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the layout lacks that id or the
    // view has the wrong type.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto, "method 'onClick'");
    tvGotoView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.llEmpty = null;

    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
  }
}
