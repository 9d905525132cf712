/*
 * Lists the screen callbacks that TruckDetailPresenter invokes: order status, detail, driver and
 * coupon display, evaluate tags, feedback confirmation, the need-help screen and the start of
 * cashier payment.
 */
package com.teldevia.passenger.module.detail.truck;

import app.ride.OrderStatus;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;

import mvp.BaseView;

import java.util.List;

public interface TruckDetailView extends BaseView<Object> {

    void showDriverInfo(DriverVo data);

    void showEvaluateTags(List<EvaluateTagVo> tags);

    void showOrderDetail(OrderVo data);

    void openNeedHelp(String orderId);

    /**
     * Receives back the same rating, content and tags that were submitted, not the server's reply.
     */
    void onEvaluateSubmitted(int rating, String content, String tags);

    void showCoupon(CouponVo coupon);

    void showStatus(OrderStatus orderStatus);

    void startCashierPay(SandEntity sandEntity);
}
