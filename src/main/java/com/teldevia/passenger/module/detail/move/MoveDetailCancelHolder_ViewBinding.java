/*
 * Connects MoveDetailCancelHolder's annotated fields and click handler to views in the given
 * layout for ButterKnife. The constructor looks up each required view, stores it in the holder,
 * and routes taps on the rules, need-help and cost-details views to the holder's onClick. unbind
 * undoes all of it once, releasing the holder and its views.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveDetailCancelHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MoveDetailCancelHolder target;

    /**
     * Views that carry a listener are kept here so unbind can detach each listener after the
     * holder's fields are cleared.
     */
    private View viewCancelRules;
    private View viewCancelNeedHelp;
    private View viewCostDetails;

    public MoveDetailCancelHolder_ViewBinding(final MoveDetailCancelHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type, so a layout without any of these views breaks construction.
        target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
        target.mTvCancelOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_origin_address, "field 'mTvCancelOriginAddress'", TextView.class);
        target.mTvCancelDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dest_address, "field 'mTvCancelDestAddress'", TextView.class);
        target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
        target.mTvCancelDetails = Utils.findRequiredViewAsType(source, R.id.tv_cancel_details, "field 'mTvCancelDetails'", TextView.class);
        target.mLlCancelCost = Utils.findRequiredViewAsType(source, R.id.ll_cancel_cost, "field 'mLlCancelCost'", LinearLayout.class);
        target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        target.mTvCanMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'mTvCanMsg'", TextView.class);
        // The rules view is both a field and a click target, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel_rules, "field 'mTvCancelRules' and method 'onClick'");
        target.mTvCancelRules = Utils.castView(view, R.id.tv_cancel_rules, "field 'mTvCancelRules'", TextView.class);
        viewCancelRules = view;
        // The debouncing listener filters rapid repeated taps before forwarding to the holder's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_need_help, "method 'onClick'");
        viewCancelNeedHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost_details, "method 'onClick'");
        viewCostDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoveDetailCancelHolder t = target;
        // A second unbind throws instead of repeating the cleanup.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.mTvCancelTime = null;
        t.mTvCancelOriginAddress = null;
        t.mTvCancelDestAddress = null;
        t.mLlCancel = null;
        t.mTvCancelDetails = null;
        t.mLlCancelCost = null;
        t.mTvCost = null;
        t.mTvCanMsg = null;
        t.mTvCancelRules = null;

        // Removing the listeners drops their reference to the holder, so the views no longer keep
        // it reachable.
        viewCancelRules.setOnClickListener(null);
        viewCancelRules = null;
        viewCancelNeedHelp.setOnClickListener(null);
        viewCancelNeedHelp = null;
        viewCostDetails.setOnClickListener(null);
        viewCostDetails = null;
    }
}
