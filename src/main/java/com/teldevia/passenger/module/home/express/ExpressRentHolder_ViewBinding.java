/*
 * Connects ExpressRentHolder's annotated fields and its onClick method to views found under a
 * given root. The constructor looks up eight field views and six clickable views, and routes every
 * click to the single handler; unbind reverses both steps. Clickable views are kept in fields of
 * their own because unbind needs them to remove the listeners.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.loadingview.BounceLoading;

public class ExpressRentHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, so a second unbind throws.
     */
    private ExpressRentHolder target;

    private View viewCost;
    private View viewRentTime;
    private View viewConfirmCall;
    private View viewRentOrigin;
    private View viewTimeType;
    private View viewConfirmPerson;

    public ExpressRentHolder_ViewBinding(final ExpressRentHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type.
        target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
        target.mTvRentOrigin = Utils.findRequiredViewAsType(source, R.id.tv_rent_origin, "field 'mTvRentOrigin'", TextView.class);
        target.mTvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
        target.mTvConfirmPerson = Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'mTvConfirmPerson'", TextView.class);
        // tv_cost is both a field and a click target, so it is looked up once, cast into the field
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        viewCost = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // re-enabled clicks, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        target.mBounceLoading = Utils.findRequiredViewAsType(source, R.id.bounce_loading, "field 'mBounceLoading'", BounceLoading.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_call, "field 'mTvCall' and method 'onClick'");
        target.mTvCall = Utils.castView(view, R.id.tv_confirm_call, "field 'mTvCall'", TextView.class);
        viewConfirmCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three ids have no field. They exist only to forward clicks to onClick, whose
        // switch tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_rent_time, "method 'onClick'");
        viewRentTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rent_origin, "method 'onClick'");
        viewRentOrigin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time_type, "method 'onClick'");
        viewTimeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_person, "method 'onClick'");
        viewConfirmPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExpressRentHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the holder's view references; after this, any holder method
        // that touches a view throws NullPointerException.
        target.mTvRentTime = null;
        target.mTvRentOrigin = null;
        target.mTvTimeType = null;
        target.mTvConfirmPerson = null;
        target.mTvCost = null;
        target.mTvCoupons = null;
        target.mBounceLoading = null;
        target.mTvCall = null;

        // Listeners are detached from the saved click views so the views no longer reference the
        // holder.
        viewCost.setOnClickListener(null);
        viewCost = null;
        viewConfirmCall.setOnClickListener(null);
        viewConfirmCall = null;
        viewRentTime.setOnClickListener(null);
        viewRentTime = null;
        viewRentOrigin.setOnClickListener(null);
        viewRentOrigin = null;
        viewTimeType.setOnClickListener(null);
        viewTimeType = null;
        viewConfirmPerson.setOnClickListener(null);
        viewConfirmPerson = null;
    }
}
