/*
 * ButterKnife binding for SendWordFragment. The constructor finds the head view, the tag grid and
 * two text views in the inflated root and assigns them to the fragment's fields; each lookup fails
 * if the id is missing from the layout or the view has another type. unbind sets the fields back
 * to null and drops the target reference, so a second call throws IllegalStateException.
 */
package com.teldevia.passenger.module.sendword;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;

public class SendWordFragment_ViewBinding implements Unbinder {
  private SendWordFragment target;

  public SendWordFragment_ViewBinding(SendWordFragment target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
  }

  @Override
  public void unbind() {
    SendWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.rvMoney = null;
    target.tvContent = null;
    target.tvNums = null;
  }
}
