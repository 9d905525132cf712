/*
 * Connects BillingFragment to its inflated layout. The constructor assigns nine view fields and
 * attaches four click listeners that all forward to onClick, and unbind reverses both. The
 * select-all box and the next button are both fields and click targets, so each is looked up once,
 * cast to its type and also kept for unbind. The four listener views are stored separately so
 * their listeners can still be removed after the fragment's fields are nulled.
 */
package com.teldevia.passenger.module.invoice.billing;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;
import com.teldevia.view.xrecyclerview.XRecyclerView;

public class BillingFragment_ViewBinding implements Unbinder {
    private BillingFragment target;

    /**
     * Kept only for unbind, which must clear the listeners on these exact view objects.
     */
    private View viewCheckAll;

    private View viewNext;

    private View viewBillingExplain;

    private View viewBillingHistory;

    public BillingFragment_ViewBinding(final BillingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing, and the typed variant
        // also fails if the view has another class, so a mismatched layout fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", HeadView.class);
        target.rlJourney = Utils.findRequiredViewAsType(source, R.id.rl_journey, "field 'rlJourney'", RelativeLayout.class);
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onClick'");
        // castView reuses the view found above instead of looking it up again, so the field and
        // the click target are the same object.
        target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", CheckBox.class);
        viewCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'tvJourney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        // Like the others, this listener drops clicks that arrive before the main thread runs the
        // listener's re-enable step, so a rapid double tap on next delivers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_billing_explain, "method 'onClick'");
        viewBillingExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_billing_history, "method 'onClick'");
        viewBillingHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillingFragment target = this.target;
        // Fails on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.title = null;
        target.rlJourney = null;
        target.mXRecyclerView = null;
        target.tvEmpty = null;
        target.rlEmpty = null;
        target.checkAll = null;
        target.tvTotal = null;
        target.tvJourney = null;
        target.btnNext = null;

        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBillingExplain.setOnClickListener(null);
        viewBillingExplain = null;
        viewBillingHistory.setOnClickListener(null);
        viewBillingHistory = null;
    }
}
