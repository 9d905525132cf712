/*
 * ButterKnife binding for FeedbackFragment: the constructor assigns etAdvice, btnAdvice and
 * recyclerView from the inflated layout. It routes btn_advice clicks to target.onClick through a
 * debouncing listener. unbind clears those fields and the listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.teldevia.passenger.module.custom.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View adviceView;

    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
        // One lookup serves both the btnAdvice field and the click listener; castView fails if
        // that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.btn_advice, "field 'btnAdvice' and method 'onClick'");
        target.btnAdvice = Utils.castView(view, R.id.btn_advice, "field 'btnAdvice'", TextView.class);
        adviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etAdvice = null;
        target.btnAdvice = null;
        target.recyclerView = null;

        // Clearing the listener drops its reference to the fragment.
        adviceView.setOnClickListener(null);
        adviceView = null;
    }
}
