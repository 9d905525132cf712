/*
 * Binds the recharge fragment's views by id and routes clicks on the WeChat row, Alipay row and
 * charge button to the fragment's onClick. The constructor fails at once through Utils when a
 * required id is missing or has the wrong type. Each listener is a debouncing one, so rapid repeat
 * clicks are dropped. unbind reverses everything: it nulls the fragment's fields, detaches the
 * three listeners and can run only once.
 */
package com.teldevia.passenger.module.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;
import com.teldevia.view.LoadingButton;

public class RechargeFragment_ViewBinding
  implements Unbinder
{
  private RechargeFragment target;
  private View btnChargeView;
  private View llWechatView;
  private View llAlipayView;
  
  public RechargeFragment_ViewBinding(final RechargeFragment paramRechargeFragment, View paramView)
  {
    target = paramRechargeFragment;
    // The same view serves both the llWechat field and the click listener, so it is kept in
    // llWechatView for removal in unbind.
    View localView = Utils.findRequiredView(paramView, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    paramRechargeFragment.llWechat = Utils.castView(localView, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramRechargeFragment.onClick(paramAnonymousView);
      }
    });
    paramRechargeFragment.imgWechat = Utils.findRequiredViewAsType(paramView, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    paramRechargeFragment.imgAlipay = Utils.findRequiredViewAsType(paramView, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    paramRechargeFragment.rvMoney = Utils.findRequiredViewAsType(paramView, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    localView = Utils.findRequiredView(paramView, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    paramRechargeFragment.btnCharge = Utils.castView(localView, R.id.btn_charge, "field 'btnCharge'", LoadingButton.class);
    btnChargeView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramRechargeFragment.onClick(paramAnonymousView);
      }
    });
    paramRechargeFragment.mHeadView = Utils.findRequiredViewAsType(paramView, R.id.head_view, "field 'mHeadView'", HeadView.class);
    // The Alipay row has no field on the fragment, only a click handler; paramView is reused to
    // hold it once the other lookups are done.
    paramView = Utils.findRequiredView(paramView, R.id.ll_alipay, "method 'onClick'");
    llAlipayView = paramView;
    paramView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramRechargeFragment.onClick(paramAnonymousView);
      }
    });
  }
  
  public void unbind()
  {
    RechargeFragment localRechargeFragment = target;
    // A null target marks a finished unbind, so a second call throws IllegalStateException instead
    // of touching views that were already released.
    if (localRechargeFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    localRechargeFragment.llWechat = null;
    localRechargeFragment.imgWechat = null;
    localRechargeFragment.imgAlipay = null;
    localRechargeFragment.rvMoney = null;
    localRechargeFragment.btnCharge = null;
    localRechargeFragment.mHeadView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
  }
}
