/*
 * Holds the coupon view for CouponModule.provideView to hand to the presenter.
 */
package com.teldevia.passenger.module.coupon;

public class CouponViewModule {

    private CouponView view;

    public CouponViewModule(CouponView view) {
        this.view = view;
    }

    CouponView getView() {
        return view;
    }

}
