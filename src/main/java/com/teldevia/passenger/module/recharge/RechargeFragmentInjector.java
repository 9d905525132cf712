/*
 * Assigns the presenter straight to the fragment's package-visible field.
 */
package com.teldevia.passenger.module.recharge;

public final class RechargeFragmentInjector
{
  public static void injectPresenter(RechargeFragment paramRechargeFragment, RechargePresenter paramRechargePresenter)
  {
    paramRechargeFragment.presenter = paramRechargePresenter;
  }
}
