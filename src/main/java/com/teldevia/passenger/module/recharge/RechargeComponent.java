/*
 * Declares the single injection entry point for the recharge fragment.
 */
package com.teldevia.passenger.module.recharge;

public abstract interface RechargeComponent
{
  public abstract void inject(RechargeFragment paramRechargeFragment);
}
