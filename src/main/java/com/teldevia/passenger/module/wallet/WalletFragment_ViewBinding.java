/*
 * Connects WalletFragment's layout views to its fields and click handler. The constructor looks up
 * each view by id, stores it in the fragment or in a local field, and attaches a debouncing
 * listener that forwards clicks to onClick. Views with only a click handler (recharge, details,
 * coupon) are kept here just so unbind can remove their listeners. unbind() clears the fragment
 * fields and every listener. It nulls target first, so it works once and a second call throws.
 */
package com.teldevia.passenger.module.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View invoiceView;

  private View exchangeView;

  private View rechargeView;

  private View detailsView;

  private View couponView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or has another
    // type. A layout that drops one of these ids therefore fails here at bind time rather than
    // later.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onClick'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    invoiceView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a quick double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange, "field 'llExchange' and method 'onClick'");
    target.llExchange = Utils.castView(view, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only a click handler is bound for this id; the view is kept in rechargeView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // target doubles as the bound flag, making unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCouponCount = null;
    target.llInvoice = null;
    target.mHeadView = null;
    target.llExchange = null;

    // Removing the listeners drops their references to the fragment, which is why each clickable
    // view had to be kept.
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
