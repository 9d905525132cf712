/*
 * Connects MoveDetailCompletedHolder's amount and rating fields and its click handler to the
 * panel's views for ButterKnife. The constructor stores the two fields and gives five views (need
 * help, view details, stars row, share and driver call) a listener that forwards to the holder's
 * onClick. unbind clears the fields and listeners once.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveDetailCompletedHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the bindings as released.
     */
    private MoveDetailCompletedHolder target;

    /**
     * Kept so unbind can detach each listener without going through the holder.
     */
    private View viewNeedHelp;
    private View viewDetails;
    private View viewStars;
    private View viewCall;
    private View viewShare;

    public MoveDetailCompletedHolder_ViewBinding(final MoveDetailCompletedHolder target, View source) {
        this.target = target;

        View view;
        // A missing view, or a view of another type, fails here with an exception naming the
        // field, so the panel layout must have all seven ids.
        target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
        target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
        viewNeedHelp = view;
        // Each debouncing listener filters rapid repeated taps. All five share the holder's single
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completed_view_details, "method 'onClick'");
        viewDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
        viewStars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completed_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoveDetailCompletedHolder t = target;
        // Calling unbind twice throws rather than repeating the cleanup.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.mTvCompletedMoney = null;
        t.mRbCompletedStars = null;

        // Detaching the listeners drops the views' references to the holder.
        viewNeedHelp.setOnClickListener(null);
        viewNeedHelp = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewStars.setOnClickListener(null);
        viewStars = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
