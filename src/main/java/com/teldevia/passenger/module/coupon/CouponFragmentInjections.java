/*
 * Sets a CouponFragment's package-visible presenter field from outside the fragment.
 */
package com.teldevia.passenger.module.coupon;

public final class CouponFragmentInjections {
  public static void injectPresenter(CouponFragment instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
