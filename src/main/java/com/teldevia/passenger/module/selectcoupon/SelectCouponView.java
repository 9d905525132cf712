/*
 * What SelectCouponPresenter needs from its screen beyond BaseView: a way to show the loaded
 * coupon list.
 */
package com.teldevia.passenger.module.selectcoupon;

import com.teldevia.passenger.module.vo.CouponVo;

import java.util.List;

import mvp.BaseView;

public interface SelectCouponView extends BaseView<Object> {
    void showCoupons(List<CouponVo> coupons);
}
