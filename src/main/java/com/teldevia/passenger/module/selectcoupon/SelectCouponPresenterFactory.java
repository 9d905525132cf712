/*
 * Creates a SelectCouponPresenter from its view and recharge service; the component fills the
 * inherited fields afterward.
 */
package com.teldevia.passenger.module.selectcoupon;

import recharge.RechargeService;

public final class SelectCouponPresenterFactory {

    public static SelectCouponPresenter create(SelectCouponView view, RechargeService couponManager) {
    return new SelectCouponPresenter(view, couponManager);
  }
}
