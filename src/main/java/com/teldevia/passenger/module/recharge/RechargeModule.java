/*
 * Holds the recharge view so the component can supply it to the presenter.
 */
package com.teldevia.passenger.module.recharge;

public class RechargeModule
{
  private RechargeView view;
  
  public RechargeModule(RechargeView paramRechargeView)
  {
    view = paramRechargeView;
  }
  
  RechargeView getView()
  {
    return view;
  }
}
