/*
 * Finds the fragment's five bound views in the inflated layout and routes taps on the pricing link
 * to onClick with the tapped view; unbind clears them. A missing view or a wrong type makes the
 * constructor throw.
 */
package com.teldevia.passenger.module.costdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class CostDetailFragment_ViewBinding implements Unbinder {
  private CostDetailFragment target;

  private View gotoPriceView;

  public CostDetailFragment_ViewBinding(final CostDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_cost_title, "field 'tvCostTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
    // One lookup serves both the tvGotoPrice field and the click handler; castView checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_goto_price, "field 'tvGotoPrice' and method 'onClick'");
    target.tvGotoPrice = Utils.castView(view, R.id.tv_goto_price, "field 'tvGotoPrice'", TextView.class);
    gotoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view so onClick can check its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CostDetailFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCostTitle = null;
    target.tvMoney = null;
    target.recyclerView = null;
    target.tvEstimate = null;
    target.tvGotoPrice = null;

    // Detaching the listener drops its hold on the fragment.
    gotoPriceView.setOnClickListener(null);
    gotoPriceView = null;
  }
}
