/*
 * Supplies the coupon view from a CouponViewModule, throwing NullPointerException if the module
 * holds null.
 */
package com.teldevia.passenger.module.coupon;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CouponModule {
  public static CouponView provideView(CouponViewModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
