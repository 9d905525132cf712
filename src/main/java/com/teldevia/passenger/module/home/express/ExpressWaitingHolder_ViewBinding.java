/*
 * Binds ExpressWaitingHolder's two view fields and routes taps on the locate icon and the
 * cancel-order view to its onClick. unbind undoes both steps and throws if called twice.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ExpressWaitingHolder_ViewBinding implements Unbinder {
    private ExpressWaitingHolder target;

    private View viewConfirmLocate;
    private View viewCancelOrder;

    public ExpressWaitingHolder_ViewBinding(final ExpressWaitingHolder target, View source) {
        this.target = target;

        View view;
        target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
        // iv_confirm_locate is both a field and a click target, so it is looked up once and cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
        target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
        viewConfirmLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_cancel_order has no field; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExpressWaitingHolder target = this.target;
        // target also serves as the bound flag: it is null after the first unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvWaitingTime = null;
        target.mIvConfirmLocate = null;

        // Detaching the listeners stops the views from holding the holder through their click
        // handlers.
        viewConfirmLocate.setOnClickListener(null);
        viewConfirmLocate = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
    }
}
