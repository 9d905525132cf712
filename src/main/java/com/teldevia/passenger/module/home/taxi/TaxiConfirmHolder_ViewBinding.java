/*
 * Connects a TaxiConfirmHolder to its layout. The constructor looks up each view by id, stores it
 * in the holder's field and attaches click listeners that forward to the holder's onClick, and
 * unbind undoes all of this. Each lookup throws if the id is missing or the view has the wrong
 * type, and the quoted description names the field or method in that error. The five clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners even
 * though three of them have no field in the holder.
 */
package com.teldevia.passenger.module.home.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class TaxiConfirmHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as released.
     */
    private TaxiConfirmHolder target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewIvConfirmLocate;
    private View viewLlConfirmBookingTime;
    private View viewLlConfirmWords;
    private View viewLlConfirmPerson;
    private View viewLlConfirmSchedulingFee;

    public TaxiConfirmHolder_ViewBinding(final TaxiConfirmHolder target, View source) {
        this.target = target;

        View view;
        target.mTvCallTaxi = Utils.findRequiredViewAsType(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
        target.mTvConfirmBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime'", TextView.class);
        target.mTvConfirmPerson = Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'mTvConfirmPerson'", TextView.class);
        target.mTvConfirmSchedulingFee = Utils.findRequiredViewAsType(source, R.id.tv_confirm_scheduling_fee, "field 'mTvConfirmSchedulingFee'", TextView.class);
        target.mTvConfirmWords = Utils.findRequiredViewAsType(source, R.id.tv_confirm_words, "field 'mTvConfirmWords'", TextView.class);
        target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
        // The view is fetched once and used both for the field cast and for the listener; castView
        // throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        viewIvConfirmLocate = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime' and method 'onClick'");
        target.mLlConfirmBookingTime = Utils.castView(view, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime'", LinearLayout.class);
        viewLlConfirmBookingTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a field only; no listener is attached to this view.
        target.mTvAskInvoice = Utils.findRequiredViewAsType(source, R.id.tv_ask_invoice, "field 'mTvAskInvoice'", TextView.class);
        // This row has no field in the holder, so only its listener is wired.
        view = Utils.findRequiredView(source, R.id.ll_confirm_person, "method 'onClick'");
        viewLlConfirmPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_scheduling_fee, "method 'onClick'");
        viewLlConfirmSchedulingFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_words, "method 'onClick'");
        viewLlConfirmWords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and then clearing the field means a second unbind hits the
        // null check and throws.
        TaxiConfirmHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the views.
        target.mTvCallTaxi = null;
        target.mTvConfirmBookingTime = null;
        target.mTvConfirmPerson = null;
        target.mTvConfirmSchedulingFee = null;
        target.mTvConfirmWords = null;
        target.mStlTaxiConfirmBookingTab = null;
        target.mIvConfirmLocate = null;
        target.mLlConfirmBookingTime = null;
        target.mTvAskInvoice = null;

        // Removing each listener detaches the anonymous classes, which reference the holder, from
        // the views.
        viewIvConfirmLocate.setOnClickListener(null);
        viewIvConfirmLocate = null;
        viewLlConfirmBookingTime.setOnClickListener(null);
        viewLlConfirmBookingTime = null;
        viewLlConfirmPerson.setOnClickListener(null);
        viewLlConfirmPerson = null;
        viewLlConfirmSchedulingFee.setOnClickListener(null);
        viewLlConfirmSchedulingFee = null;
        viewLlConfirmWords.setOnClickListener(null);
        viewLlConfirmWords = null;
    }
}
