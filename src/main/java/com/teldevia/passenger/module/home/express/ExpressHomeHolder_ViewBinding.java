/*
 * Connects an ExpressHomeHolder to its layout. The constructor finds the tab container, the
 * relocate button and the tab layout by id with a type check, and routes relocate taps to
 * onClickHome through a debouncing listener. unbind nulls those fields and detaches the listener.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class ExpressHomeHolder_ViewBinding implements Unbinder {
    private ExpressHomeHolder target;

    private View locateView;

    public ExpressHomeHolder_ViewBinding(final ExpressHomeHolder target, View source) {
        this.target = target;

        View view;
        target.llHomeTab = Utils.findRequiredViewAsType(source, R.id.ll_home_tab, "field 'llHomeTab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_locate, "field 'ivHomeLocate' and method 'onClickHome'");
        target.ivHomeLocate = Utils.castView(view, R.id.iv_home_locate, "field 'ivHomeLocate'", ImageView.class);
        locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });
        target.tlHomeTab = Utils.findRequiredViewAsType(source, R.id.tl_home_tab, "field 'tlHomeTab'", SegmentTabLayout.class);
    }

    /**
     * Throws on a second call because target is cleared first; locateView is kept only so its
     * listener can be removed here.
     */
    @Override
    public void unbind() {
        ExpressHomeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHomeTab = null;
        target.ivHomeLocate = null;
        target.tlHomeTab = null;

        locateView.setOnClickListener(null);
        locateView = null;
    }
}
