/*
 * Creates a coupon presenter from a view and a recharge service, without injecting its inherited
 * members.
 */
package com.teldevia.passenger.module.coupon;

import dagger.internal.Factory;

import recharge.RechargeService;

public final class CouponPresenterFactory {
  public static CouponPresenter create(CouponView view, RechargeService repository) {
    return new CouponPresenter(view, repository);
  }
}
