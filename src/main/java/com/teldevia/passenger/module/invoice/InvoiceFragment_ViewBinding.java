/*
 * Connects InvoiceFragment to its inflated layout. The constructor looks up the three text views
 * and assigns them to the fragment's fields, then attaches click listeners to the journey, money
 * and history rows, all forwarding to onViewClicked. The row views are kept in fields so unbind
 * can detach their listeners; unbind then nulls every reference it set.
 */
package com.teldevia.passenger.module.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  private View viewJourney;

  private View viewMoney;

  private View viewHistory;

  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is missing from the layout, so
    // a layout change without the matching id fails at bind time, not at first use.
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.mTvDescriptionNew = Utils.findRequiredViewAsType(source, R.id.description_new, "field 'mTvDescriptionNew'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_journey, "method 'onViewClicked'");
    viewJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceMoney = null;
    target.mTvDescriptionNew = null;
    target.mTvDescription = null;

    viewJourney.setOnClickListener(null);
    viewJourney = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
