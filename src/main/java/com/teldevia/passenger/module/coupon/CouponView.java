/*
 * Lets the coupon presenter deliver a first page, an appended page, or an ended refresh to the
 * screen.
 */
package com.teldevia.passenger.module.coupon;

import com.teldevia.passenger.module.vo.CouponVo;

import mvp.BaseView;

import java.util.List;

public interface CouponView extends BaseView<Object> {

    void showCoupons(List<CouponVo> couponVos);

    void showMoreCoupons(List<CouponVo> couponVos);
    void refreshComplete();

}
