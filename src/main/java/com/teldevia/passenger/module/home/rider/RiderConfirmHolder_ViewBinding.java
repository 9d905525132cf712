/*
 * Connects RiderConfirmHolder's annotated fields and its onClick handler to the views under a root
 * view, and undoes that in unbind. The constructor looks up each id under the source view, failing
 * if a view is missing or has the wrong type, and assigns it to the holder field. For the five
 * clickable ids it installs a debouncing listener that forwards to target.onClick. It keeps
 * references to those clickable views so unbind can detach their listeners after nulling the
 * holder's fields.
 */
package com.teldevia.passenger.module.home.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class RiderConfirmHolder_ViewBinding implements Unbinder {

    private RiderConfirmHolder target;

    /**
     * Clickable views are kept apart from the holder's fields, so unbind can still reach them
     * after it nulls those fields. The words row has no holder field at all.
     */
    private View viewCallTaxi;

    private View viewBookingTime;

    private View viewConfirmLocate;

    private View viewCost;

    private View viewConfirmWords;

    /**
     * Runs when ButterKnife.bind is called with the holder and its root view. Every lookup must
     * succeed, or binding throws before the holder's initViews runs.
     */
    public RiderConfirmHolder_ViewBinding(final RiderConfirmHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi' and method 'onClick'");
        target.mTvCallTaxi = Utils.castView(view, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
        viewCallTaxi = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // clicking after the one just handled. This keeps a quick double tap from, for example,
        // submitting an order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvConfirmBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime'", TextView.class);
        target.mTvConfirmWords = Utils.findRequiredViewAsType(source, R.id.tv_confirm_words, "field 'mTvConfirmWords'", TextView.class);
        target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        viewConfirmLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime' and method 'onClick'");
        target.mLlConfirmBookingTime = Utils.castView(view, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime'", LinearLayout.class);
        viewBookingTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        viewCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        // The words row only needs a click handler, so it is looked up without a cast or a field
        // assignment.
        view = Utils.findRequiredView(source, R.id.ll_confirm_words, "method 'onClick'");
        viewConfirmWords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears target before touching anything else, so a second call throws. It then nulls all
     * eight holder fields and removes the listener from each of the five stored clickable views.
     */
    @Override
    public void unbind() {
        RiderConfirmHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCallTaxi = null;
        target.mTvConfirmBookingTime = null;
        target.mTvConfirmWords = null;
        target.mStlTaxiConfirmBookingTab = null;
        target.mIvConfirmLocate = null;
        target.mLlConfirmBookingTime = null;
        target.mTvCost = null;
        target.mTvCoupons = null;

        viewCallTaxi.setOnClickListener(null);
        viewCallTaxi = null;
        viewBookingTime.setOnClickListener(null);
        viewBookingTime = null;
        viewConfirmLocate.setOnClickListener(null);
        viewConfirmLocate = null;
        viewCost.setOnClickListener(null);
        viewCost = null;
        viewConfirmWords.setOnClickListener(null);
        viewConfirmWords = null;
    }
}
