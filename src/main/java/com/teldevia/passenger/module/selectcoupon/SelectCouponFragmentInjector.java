/*
 * Setters that let SelectCouponComponentImpl, in the same package, fill the fragment's
 * package-private listener and presenter fields.
 */
package com.teldevia.passenger.module.selectcoupon;

import listener.CouponSelectListener;

public final class SelectCouponFragmentInjector {
    public static void setListener(SelectCouponFragment instance, CouponSelectListener listener) {
        instance.listener = listener;
    }

    public static void setPresenter(SelectCouponFragment instance, SelectCouponPresenter presenter) {
        instance.presenter = presenter;
    }
}
