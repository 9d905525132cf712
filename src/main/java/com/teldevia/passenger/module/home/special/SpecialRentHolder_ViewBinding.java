/*
 * Attaches SpecialRentHolder's views from the panel's root view. Ten fields are looked up by id
 * and cast to their types. Seven views, two of them also bound as fields, get debouncing click
 * listeners that all call the holder's single onClick, which dispatches by view id. The listener
 * views are kept in fields so that unbind, which may run only once, can detach every listener and
 * clear every field it set.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.loadingview.BounceLoading;

public class SpecialRentHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as released.
     */
    private SpecialRentHolder rentTarget;

    /**
     * One field per view that got a click listener, kept only so that unbind can remove that
     * listener.
     */
    private View costView;
    private View callView;
    private View rentTimeView;
    private View originView;
    private View timeTypeView;
    private View personView;
    private View carTypeView;

    public SpecialRentHolder_ViewBinding(SpecialRentHolder target, View view) {
        this.rentTarget = target;
        // Each lookup throws when the id is absent or the view is not of the given class, and the
        // quoted text names the field in that message.
        target.mTvRentTime = Utils.findRequiredViewAsType(view, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
        target.mTvRentOrigin = Utils.findRequiredViewAsType(view, R.id.tv_rent_origin, "field 'mTvRentOrigin'", TextView.class);
        target.mTvTimeType = Utils.findRequiredViewAsType(view, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
        target.mTvConfirmPerson = Utils.findRequiredViewAsType(view, R.id.tv_confirm_person, "field 'mTvConfirmPerson'", TextView.class);
        target.mTvCarType = Utils.findRequiredViewAsType(view, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mIvCarType = Utils.findRequiredViewAsType(view, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
        // tv_cost both fills mTvCost and takes clicks, so it is looked up once as a plain view,
        // cast for the field, then given its listener.
        View tv_cost = Utils.findRequiredView(view, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(tv_cost, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        this.costView = tv_cost;
        // The debouncing listener drops further clicks that arrive before the next frame, so a
        // double tap opens the cost detail only once.
        tv_cost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvCoupons = Utils.findRequiredViewAsType(view, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        target.mBounceLoading = Utils.findRequiredViewAsType(view, R.id.bounce_loading, "field 'mBounceLoading'", BounceLoading.class);
        // Same pattern as tv_cost: tv_confirm_call fills mTvCall and also forwards its clicks.
        View tv_confirm_call = Utils.findRequiredView(view, R.id.tv_confirm_call, "field 'mTvCall' and method 'onClick'");
        target.mTvCall = Utils.castView(tv_confirm_call, R.id.tv_confirm_call, "field 'mTvCall'", TextView.class);
        this.callView = tv_confirm_call;
        tv_confirm_call.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining five views are click targets only, and no holder field keeps them.
        View ll_rent_time = Utils.findRequiredView(view, R.id.ll_rent_time, "method 'onClick'");
        this.rentTimeView = ll_rent_time;
        ll_rent_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View rl_rent_origin = Utils.findRequiredView(view, R.id.rl_rent_origin, "method 'onClick'");
        this.originView = rl_rent_origin;
        rl_rent_origin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View rl_time_type = Utils.findRequiredView(view, R.id.rl_time_type, "method 'onClick'");
        this.timeTypeView = rl_time_type;
        rl_time_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View ll_confirm_person = Utils.findRequiredView(view, R.id.ll_confirm_person, "method 'onClick'");
        this.personView = ll_confirm_person;
        ll_confirm_person.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View ll_car_type = Utils.findRequiredView(view, R.id.ll_car_type, "method 'onClick'");
        this.carTypeView = ll_car_type;
        ll_car_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialRentHolder target = this.rentTarget;
        // A second call finds rentTarget already null and throws, so each binding is released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.rentTarget = null;

        // Clears the ten view fields so the holder no longer refers to the views.
        target.mTvRentTime = null;
        target.mTvRentOrigin = null;
        target.mTvTimeType = null;
        target.mTvConfirmPerson = null;
        target.mTvCarType = null;
        target.mIvCarType = null;
        target.mTvCost = null;
        target.mTvCoupons = null;
        target.mBounceLoading = null;
        target.mTvCall = null;

        // Each stored view loses its listener before its reference is dropped, so later taps no
        // longer reach the holder.
        this.costView.setOnClickListener(null);
        this.costView = null;

        this.callView.setOnClickListener(null);
        this.callView = null;

        this.rentTimeView.setOnClickListener(null);
        this.rentTimeView = null;

        this.originView.setOnClickListener(null);
        this.originView = null;

        this.timeTypeView.setOnClickListener(null);
        this.timeTypeView = null;

        this.personView.setOnClickListener(null);
        this.personView = null;

        this.carTypeView.setOnClickListener(null);
        this.carTypeView = null;
    }
}
