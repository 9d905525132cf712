/*
 * Connects an ExpressConfirmHolder to its layout. The constructor looks up each view by id, checks
 * its type, stores it in the holder's field and routes taps on four views to the holder's onClick.
 * unbind reverses all of that. The four clickable views are kept in fields so unbind can remove
 * their listeners. Clicks go through DebouncingOnClickListener, which ignores further clicks until
 * the current one has been handled on the main thread.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.view.loadingview.BounceLoading;

public class ExpressConfirmHolder_ViewBinding implements Unbinder {
    private ExpressConfirmHolder target;

    private View bookingTimeView;
    private View personView;
    private View locateView;
    private View costView;

    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted text only
     * names the field or method in that error.
     */
    public ExpressConfirmHolder_ViewBinding(final ExpressConfirmHolder target, View source) {
        this.target = target;

        View view;
        target.mTvCallTaxi = Utils.findRequiredViewAsType(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
        target.mTvConfirmBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_booking_time, "field 'mTvConfirmBookingTime'", TextView.class);
        target.mTvConfirmPerson = Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'mTvConfirmPerson'", TextView.class);
        target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
        // The locate view is both a field and a click target, so it is found once, cast, and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime' and method 'onClick'");
        target.mLlConfirmBookingTime = Utils.castView(view, R.id.ll_confirm_booking_time, "field 'mLlConfirmBookingTime'", LinearLayout.class);
        bookingTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        costView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        target.mBounceLoading = Utils.findRequiredViewAsType(source, R.id.bounce_loading, "field 'mBounceLoading'", BounceLoading.class);
        // The person row has no field in the holder; it is bound only for its click and kept in
        // personView so it can be detached later.
        view = Utils.findRequiredView(source, R.id.ll_confirm_person, "method 'onClick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws because target is cleared first; afterwards the holder's view fields
     * are null, so holder methods that use them must not run.
     */
    @Override
    public void unbind() {
        ExpressConfirmHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCallTaxi = null;
        target.mTvConfirmBookingTime = null;
        target.mTvConfirmPerson = null;
        target.mStlTaxiConfirmBookingTab = null;
        target.mIvConfirmLocate = null;
        target.mLlConfirmBookingTime = null;
        target.mTvCost = null;
        target.mTvCoupons = null;
        target.mBounceLoading = null;

        // Removing the listeners stops these views from reaching the holder through them.
        locateView.setOnClickListener(null);
        locateView = null;
        bookingTimeView.setOnClickListener(null);
        bookingTimeView = null;
        costView.setOnClickListener(null);
        costView = null;
        personView.setOnClickListener(null);
        personView = null;
    }
}
