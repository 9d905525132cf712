/*
 * Connects MoveConfirmHolder's annotated fields and click handler to the views inside a root view.
 * The constructor looks up each required view, casts it into the holder's field and, for the eight
 * clickable ids, installs a listener that forwards to target.onClick. The clickable views are kept
 * so unbind can detach their listeners. unbind clears fields and listeners and may run only once.
 */
package com.teldevia.passenger.module.home.move;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class MoveConfirmHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MoveConfirmHolder target;

    /**
     * These references exist only so unbind can remove the click listeners from the same views.
     */
    private View viewConfirmCallTaxi;
    private View viewConfirmBookingTime;
    private View viewConfirmLocate;
    private View viewCost;
    private View viewConfirmWords;
    private View viewCarType;
    private View viewMoveOut;
    private View viewMoveInto;

    public MoveConfirmHolder_ViewBinding(final MoveConfirmHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi' and method 'onClick'");
        target.mTvCallTaxi = Utils.castView(view, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
        viewConfirmCallTaxi = view;
        // ButterKnife's debouncing listener lets only one click through until the previous one has
        // been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime' and method 'onClick'");
        target.mTvConfirmBookingTime = Utils.castView(view, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime'", TextView.class);
        viewConfirmBookingTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.mTvConfirmWords = Utils.findRequiredViewAsType(source, R.id.tv_confirm_words, "field 'mTvConfirmWords'", TextView.class);
        target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        viewConfirmLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mIvCarType = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
        target.mTvMoveOut = Utils.findRequiredViewAsType(source, R.id.tv_move_out, "field 'mTvMoveOut'", TextView.class);
        target.mTvMoveInto = Utils.findRequiredViewAsType(source, R.id.tv_move_into, "field 'mTvMoveInto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        viewCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        // The container rows have no holder field; only their click listener is installed.
        view = Utils.findRequiredView(source, R.id.ll_confirm_words, "method 'onClick'");
        viewConfirmWords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
        viewCarType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_move_out, "method 'onClick'");
        viewMoveOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_move_into, "method 'onClick'");
        viewMoveInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoveConfirmHolder target = this.target;
        // A second unbind fails here rather than hitting null references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, marking the binding as released.
        this.target = null;

        target.mTvCallTaxi = null;
        target.mTvConfirmBookingTime = null;
        target.mTvConfirmWords = null;
        target.mStlTaxiConfirmBookingTab = null;
        target.mIvConfirmLocate = null;
        target.mTvCarType = null;
        target.mIvCarType = null;
        target.mTvMoveOut = null;
        target.mTvMoveInto = null;
        target.mTvCost = null;
        target.mTvCoupons = null;

        // Removing the listeners drops the views' references to the holder through the forwarding
        // callbacks.
        viewConfirmCallTaxi.setOnClickListener(null);
        viewConfirmCallTaxi = null;
        viewConfirmBookingTime.setOnClickListener(null);
        viewConfirmBookingTime = null;
        viewConfirmLocate.setOnClickListener(null);
        viewConfirmLocate = null;
        viewCost.setOnClickListener(null);
        viewCost = null;
        viewConfirmWords.setOnClickListener(null);
        viewConfirmWords = null;
        viewCarType.setOnClickListener(null);
        viewCarType = null;
        viewMoveOut.setOnClickListener(null);
        viewMoveOut = null;
        viewMoveInto.setOnClickListener(null);
        viewMoveInto = null;
    }
}
