/*
 * Connects the fragment's header title and back icon for ButterKnife and routes back taps to the
 * fragment's onClick through a debouncing listener; unbind clears them once.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveDetailFragment_ViewBinding implements Unbinder {
    private MoveDetailFragment target;

    private View viewHeadLeft;

    public MoveDetailFragment_ViewBinding(final MoveDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
        // The back icon is found once, cast for the field and given the listener; a missing or
        // mistyped view throws here.
        view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
        target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
        viewHeadLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoveDetailFragment t = target;
        // A second unbind throws; the listener is removed so the view no longer references the
        // fragment.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.mTvHeadTitle = null;
        t.mImgHeadLeft = null;

        viewHeadLeft.setOnClickListener(null);
        viewHeadLeft = null;
    }
}
