/*
 * Binds NeedHelpFragment's annotated fields to views found under a root view and routes clicks on
 * the commit button and the contact row to the fragment's onClick. The constructor looks up each
 * required view by id and casts it to the field's type, failing if one is absent or of the wrong
 * type. unbind reverses this once: it clears every field and detaches both listeners, and a second
 * call throws.
 */
package com.teldevia.passenger.module.needhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class NeedHelpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private NeedHelpFragment target;

  /**
   * Kept so unbind can remove the listener installed on it.
   */
  private View btnCommitView;

  private View llContractView;

  public NeedHelpFragment_ViewBinding(NeedHelpFragment target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv_company_title = Utils.findRequiredViewAsType(source, R.id.tv_company_title,
        "field 'tv_company_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
        RecyclerView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'",
        TextView.class);
    target.tv_company_content = Utils.findRequiredViewAsType(source, R.id.tv_company_content,
        "field 'tv_company_content'", TextView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'",
        TextView.class);
    target.tv_company_result = Utils.findRequiredViewAsType(source, R.id.tv_company_result,
        "field 'tv_company_result'", TextView.class);
    target.llProcessing = Utils.findRequiredViewAsType(source, R.id.ll_processing, "field 'llProcessing'",
        LinearLayout.class);
    target.llCompainProcessed = Utils.findRequiredViewAsType(source, R.id.ll_compain_has_been_processed,
        "field 'llCompainProcessed'", LinearLayout.class);
    // The commit view is both a bound field and a click target, so it is found once as a plain
    // View, kept for unbinding, and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // Debouncing ignores clicks that arrive before the previous click's re-enable post has run,
    // which limits rapid repeat submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The contact row has no field; it is looked up only to attach the click handler and to detach
    // it later.
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onClick'");
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NeedHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tv_company_title = null;
    target.recyclerView = null;
    target.tvComplaint = null;
    target.tv_company_content = null;
    target.tvProcessing = null;
    target.tv_company_result = null;
    target.llProcessing = null;
    target.llCompainProcessed = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
  }
}
