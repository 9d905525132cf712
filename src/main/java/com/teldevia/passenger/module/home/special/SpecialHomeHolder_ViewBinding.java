/*
 * Attaches SpecialHomeHolder's views from a root view. It looks up the tab container, the locate
 * icon and the segment tab layout by id, casts them into the holder's fields, and sends clicks on
 * the locate icon through a debouncing listener to onClickHome. unbind undoes this once, clearing
 * the fields and the listener.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class SpecialHomeHolder_ViewBinding implements Unbinder {
    private SpecialHomeHolder homeTarget;

    /**
     * Kept only so that unbind can detach the click listener set on it.
     */
    private View locateView;

    public SpecialHomeHolder_ViewBinding(SpecialHomeHolder target, View view) {
        this.homeTarget = target;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that message.
        target.llHomeTab = Utils.findRequiredViewAsType(view, R.id.ll_home_tab, "field 'llHomeTab'", LinearLayout.class);
        View iv_home_locate = Utils.findRequiredView(view, R.id.iv_home_locate, "field 'ivHomeLocate' and method 'onClickHome'");
        target.ivHomeLocate = Utils.castView(iv_home_locate, R.id.iv_home_locate, "field 'ivHomeLocate'", ImageView.class);
        this.locateView = iv_home_locate;
        iv_home_locate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHome(clicked);
            }
        });
        target.tlHomeTab = Utils.findRequiredViewAsType(view, R.id.tl_home_tab, "field 'tlHomeTab'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        SpecialHomeHolder target = this.homeTarget;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.homeTarget = null;
            target.llHomeTab = null;
            target.ivHomeLocate = null;
            target.tlHomeTab = null;

            this.locateView.setOnClickListener(null);
            this.locateView = null;
        }
    }
}
