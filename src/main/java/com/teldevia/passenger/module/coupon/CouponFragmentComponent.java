/*
 * Declares the single entry point that injects a CouponFragment's dependencies.
 */
package com.teldevia.passenger.module.coupon;

public interface CouponFragmentComponent {
    void inject(CouponFragment fragment);
}
