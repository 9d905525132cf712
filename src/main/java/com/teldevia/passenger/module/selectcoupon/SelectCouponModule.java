/*
 * Holds the view the presenter will talk to; SelectCouponViewProvider reads it when the component
 * builds a presenter.
 */
package com.teldevia.passenger.module.selectcoupon;

public class SelectCouponModule {
    private SelectCouponView view;
    public SelectCouponModule(SelectCouponView view) {
        this.view = view;
    }
    SelectCouponView getView() {
        return view;
    }
}
