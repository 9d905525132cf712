/*
 * Binds RouteFragment's three view fields from the inflated layout and clears them on unbind. Each
 * lookup is required, so a missing id or a wrong view type throws while binding. unbind works
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.teldevia.passenger.module.route;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;
import com.teldevia.view.xrecyclerview.XRecyclerView;

public class RouteFragment_ViewBinding implements Unbinder {
    private RouteFragment target;

    public RouteFragment_ViewBinding(RouteFragment target, View source) {
        this.target = target;
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);

        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RouteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail fast.
        this.target = null;

        target.headView = null;
        target.xRecyclerView = null;
        target.llEmpty = null;

    }
}
