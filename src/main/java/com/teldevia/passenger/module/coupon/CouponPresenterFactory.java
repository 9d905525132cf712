package com.teldevia.passenger.module.coupon;

import di.InjectionFactory;

import data.RechargeService;

public final class CouponPresenterFactory implements InjectionFactory {
  /**
   * A plain constructor call. The component injects the task controller and user manager
   * afterwards.
   */
  public static CouponPresenter create(CouponView view, RechargeService repository) {
    return new CouponPresenter(view, repository);
  }
}
