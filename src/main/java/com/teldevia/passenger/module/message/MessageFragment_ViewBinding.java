/*
 * Binds the recycler view and empty-state layout to MessageFragment fields by resource id,
 * throwing IllegalStateException if either is missing or of another type; unbind nulls them.
 */
package com.teldevia.passenger.module.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.xrecyclerview.XRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder
{
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source)
    {
        this.target = target;
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        MessageFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xRecyclerView = null;
        target.llEmpty = null;
    }
}
