/*
 * Connects TruckWaitingHolder to its layout for ButterKnife. The constructor looks up the required
 * views, fills the holder's fields and routes both clicks to its onClick, and unbind reverses all
 * of that.
 */
package com.teldevia.passenger.module.home.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TruckWaitingHolder_ViewBinding implements Unbinder {
    private TruckWaitingHolder target;

    private View viewConfirmLocate;

    private View viewCancelOrder;

    public TruckWaitingHolder_ViewBinding(TruckWaitingHolder target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if the id is missing from source; the string names the
        // field or method for that error.
        target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        viewConfirmLocate = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
        // tv_cancel_order has no holder field; it is kept here only so that unbind can remove its
        // listener.
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TruckWaitingHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWaitingTime = null;
        target.mIvConfirmLocate = null;

        viewConfirmLocate.setOnClickListener(null);
        viewConfirmLocate = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
    }
}
