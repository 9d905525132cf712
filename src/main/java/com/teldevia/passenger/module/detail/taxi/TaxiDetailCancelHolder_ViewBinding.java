/*
 * Implements ButterKnife's Unbinder for TaxiDetailCancelHolder, and ButterKnife.bind in the holder
 * uses it. The constructor looks up each bound field by id in the source view and routes the three
 * clickable ids to the holder's onClick. unbind clears every field and listener and may run only
 * once.
 */
package com.teldevia.passenger.module.detail.taxi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TaxiDetailCancelHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TaxiDetailCancelHolder target;

    /**
     * Kept so unbind can detach the click listeners; two of these views are never stored on the
     * holder.
     */
    private View viewCancelRules;
    private View viewCancelNeedHelp;
    private View viewCostDetails;

    public TaxiDetailCancelHolder_ViewBinding(TaxiDetailCancelHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source; the quoted string names the field in
        // that error message.
        target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
        target.mTvCancelOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_origin_address, "field 'mTvCancelOriginAddress'", TextView.class);
        target.mTvCancelDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dest_address, "field 'mTvCancelDestAddress'", TextView.class);
        target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
        target.mTvCancelDetails = Utils.findRequiredViewAsType(source, R.id.tv_cancel_details, "field 'mTvCancelDetails'", TextView.class);
        target.mLlCancelCost = Utils.findRequiredViewAsType(source, R.id.ll_cancel_cost, "field 'mLlCancelCost'", LinearLayout.class);
        target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        target.mTvCanMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'mTvCanMsg'", TextView.class);

        // This id is both a bound field and a click target, so the view is found once, cast into
        // the field and then given its listener.
        viewCancelRules = Utils.findRequiredView(source, R.id.tv_cancel_rules, "field 'mTvCancelRules' and method 'onClick'");
        target.mTvCancelRules = Utils.castView(viewCancelRules, R.id.tv_cancel_rules, "field 'mTvCancelRules'", TextView.class);
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the
        // holder's single onClick, which dispatches on the view id.
        viewCancelRules.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // Click-only target: no holder field is set for this id.
        viewCancelNeedHelp = Utils.findRequiredView(source, R.id.tv_cancel_need_help, "method 'onClick'");
        viewCancelNeedHelp.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // Click-only target, just like tv_cancel_need_help.
        viewCostDetails = Utils.findRequiredView(source, R.id.tv_cost_details, "method 'onClick'");
        viewCostDetails.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        TaxiDetailCancelHolder target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that an exception further down still leaves this binding
        // marked as used.
        this.target = null;

        // Clearing the holder's fields drops its references to the views; calling bind on the
        // holder after this would hit null views.
        target.mTvCancelTime = null;
        target.mTvCancelOriginAddress = null;
        target.mTvCancelDestAddress = null;
        target.mLlCancel = null;
        target.mTvCancelDetails = null;
        target.mLlCancelCost = null;
        target.mTvCost = null;
        target.mTvCanMsg = null;
        target.mTvCancelRules = null;

        // Listeners are removed so the views no longer call back into the holder.
        viewCancelRules.setOnClickListener(null);
        viewCancelRules = null;
        viewCancelNeedHelp.setOnClickListener(null);
        viewCancelNeedHelp = null;
        viewCostDetails.setOnClickListener(null);
        viewCostDetails = null;
    }
}
