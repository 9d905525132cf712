/*
 * Connects PassActivity's layout to its fields. The constructor looks up four required views,
 * casts them to their field types and wires the contacts row to onClick through a debouncing
 * listener. unbind reverses this once, clearing the fields and the listener.
 */
package com.teldevia.passenger.module.passenger;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.utils.MyEditText;
import com.teldevia.view.HeadView;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View llContractView;

  public PassActivity_ViewBinding(final PassActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.etPassenger = Utils.findRequiredViewAsType(source, R.id.et_passenger, "field 'etPassenger'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", MyEditText.class);
    target.rvPass = Utils.findRequiredViewAsType(source, R.id.rv_pass, "field 'rvPass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onClick'");
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.etPassenger = null;
    target.etMobile = null;
    target.rvPass = null;

    llContractView.setOnClickListener(null);
    llContractView = null;
  }
}
