/*
 * ButterKnife binding for CustomFragment: the constructor looks up recyclerView and routes clicks
 * on ll_call and ll_feedback to target.onClick through debouncing listeners. It keeps both
 * clickable views so that unbind can clear them. unbind nulls the fragment's field and both
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class CustomFragment_ViewBinding implements Unbinder {
    private CustomFragment target;

    private View callView;
    private View feedbackView;

    public CustomFragment_ViewBinding(final CustomFragment target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw if the id is absent, so the inflated layout must contain all
        // three ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CustomFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Clearing the listeners drops their references to the fragment.
        callView.setOnClickListener(null);
        callView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
