/*
 * Connects TaxiDetailFragment's header to its views. The constructor fills the title and back-icon
 * fields and sends debounced back-icon clicks to the fragment's onClick. unbind clears those
 * fields and the listener, and throws IllegalStateException if it runs twice.
 */
package com.teldevia.passenger.module.detail.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class TaxiDetailFragment_ViewBinding implements Unbinder {
    private TaxiDetailFragment target;

    private View headLeftView;

    public TaxiDetailFragment_ViewBinding(final TaxiDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
        // Throws if img_head_left is missing from the bound header, and castView fails if that
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
        target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
        headLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaxiDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeadTitle = null;
        target.mImgHeadLeft = null;

        headLeftView.setOnClickListener(null);
        headLeftView = null;
    }
}
