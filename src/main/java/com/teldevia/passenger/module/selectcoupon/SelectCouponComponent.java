/*
 * Contract for filling a SelectCouponFragment's dependencies, implemented by
 * SelectCouponComponentImpl.
 */
package com.teldevia.passenger.module.selectcoupon;

public interface SelectCouponComponent {
  void inject(SelectCouponFragment fragment);
}
