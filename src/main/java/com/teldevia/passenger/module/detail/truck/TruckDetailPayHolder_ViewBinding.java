/*
 * Wires TruckDetailPayHolder to its layout. For each of eight view ids it finds the required view,
 * assigns the three TextView fields, and installs a debouncing click listener that forwards to
 * target.onClick. Each view is also kept in a field, so unbind can remove its listener and drop
 * the references. ButterKnife.bind creates this object from the holder's constructor, and unbind
 * may run only once.
 */
package com.teldevia.passenger.module.detail.truck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TruckDetailPayHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private TruckDetailPayHolder target;

    /**
     * These view references are kept only so unbind can detach the listeners from the same views
     * they were set on.
     */
    private View viewPayingMoney;

    private View viewPayingCoupon;

    private View viewPayingPolice;

    private View viewPay;

    private View viewPayingNeedHelp;

    private View viewCouponDeduction;

    private View viewPayingViewDetails;

    private View viewDriverInfoCall;

    public TruckDetailPayHolder_ViewBinding(final TruckDetailPayHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing from the layout,
        // and castView throws when the found view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
        target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
        viewPayingMoney = view;
        // The debouncing listener lets a quick double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paying_coupon, "field 'mTvPayingCoupon' and method 'onClick'");
        target.mTvPayingCoupon = Utils.castView(view, R.id.tv_paying_coupon, "field 'mTvPayingCoupon'", TextView.class);
        viewPayingCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paying_police, "field 'mTvPayingPolice' and method 'onClick'");
        target.mTvPayingPolice = Utils.castView(view, R.id.tv_paying_police, "field 'mTvPayingPolice'", TextView.class);
        viewPayingPolice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining five ids are click-only, so the holder has no field for them and only the
        // listener is installed.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paying_need_help, "method 'onClick'");
        viewPayingNeedHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_deduction, "method 'onClick'");
        viewCouponDeduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
        viewPayingViewDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
        viewDriverInfoCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TruckDetailPayHolder target = this.target;
        // A second unbind throws instead of running the cleanup again on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder no longer references the bound views.
        target.mTvPayingMoney = null;
        target.mTvPayingCoupon = null;
        target.mTvPayingPolice = null;

        // Removing each listener breaks the reference from the view back to the holder, which the
        // anonymous listener held through target.
        viewPayingMoney.setOnClickListener(null);
        viewPayingMoney = null;
        viewPayingCoupon.setOnClickListener(null);
        viewPayingCoupon = null;
        viewPayingPolice.setOnClickListener(null);
        viewPayingPolice = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewPayingNeedHelp.setOnClickListener(null);
        viewPayingNeedHelp = null;
        viewCouponDeduction.setOnClickListener(null);
        viewCouponDeduction = null;
        viewPayingViewDetails.setOnClickListener(null);
        viewPayingViewDetails = null;
        viewDriverInfoCall.setOnClickListener(null);
        viewDriverInfoCall = null;
    }
}
