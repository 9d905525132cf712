/*
 * Contract the express detail presenter uses to update its screen: order and driver details, pay
 * info with an optional coupon, evaluation tags, help, the feedback result, order state, cashier
 * payment and ads.
 */
package com.teldevia.passenger.module.detail.express;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.view.admanager.AdFixedVO;

import app.ride.OrderStatus;

import mvp.BaseView;

import java.util.List;

public interface ExpressDetailView extends BaseView<Object> {
    void showOrderDetail(OrderVo order);

    void showDriverInfo(DriverVo driver);

    void showPayInfo(CouponVo coupon);

    void showEvaluateTags(List<EvaluateTagVo> tagList);

    /**
     * @param orderId 订单ID
     */
    void openNeedHelp(String orderId);

    /**
     * Called after feedback succeeds, with the rating, content and tags that were submitted.
     */
    void onEvaluateSubmitted(int rating, String content, String tags);

    void setOrderState(OrderStatus orderStatus);

    void startCashierPay(SandEntity sandEntity);

    void showAds(List<AdFixedVO> ads);
}
