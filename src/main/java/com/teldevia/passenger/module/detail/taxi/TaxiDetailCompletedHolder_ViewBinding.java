/*
 * Connects TaxiDetailCompletedHolder to its layout. ButterKnife.bind(holder, rootView) resolves to
 * this class, whose constructor fills the holder's three view fields and routes clicks on five
 * views to the holder's onClick. unbind undoes both. Each looked-up view is kept in a field only
 * so that unbind can later remove its listener.
 */
package com.teldevia.passenger.module.detail.taxi;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TaxiDetailCompletedHolder_ViewBinding implements Unbinder {
    private TaxiDetailCompletedHolder target;

    private View viewDetailsView;

    private View needHelpView;

    private View starsView;

    private View shareView;

    private View driverCallView;

    public TaxiDetailCompletedHolder_ViewBinding(final TaxiDetailCompletedHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed forms throw an IllegalStateException naming the field
        // when the id is missing from source, so a layout without one of these views fails at bind
        // time.
        target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_completed_view_details, "field 'mTvCompletedViewDetails' and method 'onClick'");
        target.mTvCompletedViewDetails = Utils.castView(view, R.id.tv_completed_view_details, "field 'mTvCompletedViewDetails'", TextView.class);
        viewDetailsView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
        // This view and the next three are click targets only; no holder field keeps them.
        view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
        needHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
        starsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completed_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
        driverCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaxiDetailCompletedHolder target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields and the listeners removes the references between the views
        // and the holder once they are unbound.
        target.mTvCompletedMoney = null;
        target.mTvCompletedViewDetails = null;
        target.mRbCompletedStars = null;

        viewDetailsView.setOnClickListener(null);
        viewDetailsView = null;
        needHelpView.setOnClickListener(null);
        needHelpView = null;
        starsView.setOnClickListener(null);
        starsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        driverCallView.setOnClickListener(null);
        driverCallView = null;
    }
}
