/*
 * Connects InformationFragment to its layout. The constructor looks up each view by id, casts it
 * into the fragment's fields, and routes clicks on the commit text, city row and cod row to
 * onClick. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.teldevia.passenger.module.invoice.information;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class InformationFragment_ViewBinding implements Unbinder {

    private InformationFragment target;
    private View commitView;
    private View cityView;
    private View codView;

    public InformationFragment_ViewBinding(final InformationFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type, so layout mismatches show up at bind time.
        target.etHeader = Utils.findRequiredViewAsType(source, R.id.et_header, "field 'etHeader'", EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etRecipient = Utils.findRequiredViewAsType(source, R.id.et_recipient, "field 'etRecipient'", EditText.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etFormat = Utils.findRequiredViewAsType(source, R.id.et_format, "field 'etFormat'", EditText.class);
        target.checkCod = Utils.findRequiredViewAsType(source, R.id.check_cod, "field 'checkCod'", CheckBox.class);
        View view;
        // tv_commit is both a field and a click source. It is looked up once, cast for the field
        // and kept in commitView so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, which damps rapid double taps on commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // ll_city and ll_cod have no fields in the fragment. Their views are kept here only so
        // their listeners can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cod, "method 'onClick'");
        codView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        InformationFragment target = this.target;
        // target is nulled just below, so a second unbind throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etHeader = null;
        target.tvMoney = null;
        target.etRecipient = null;
        target.etTel = null;
        target.tvCity = null;
        target.etFormat = null;
        target.checkCod = null;
        target.tvCommit = null;
        // Listeners are removed as well as references so the views can no longer call back into
        // the fragment.
        commitView.setOnClickListener(null);
        commitView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        codView.setOnClickListener(null);
        codView = null;
    }
}
