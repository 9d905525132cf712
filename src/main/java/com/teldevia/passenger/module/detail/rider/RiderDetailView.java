/*
 * Callbacks the presenter uses to drive the rider detail screen: order status, order detail,
 * driver info, evaluation tags, coupon, the help screen and the cashier payment step. Loading,
 * toast and error display calls come from BaseView.
 */
package com.teldevia.passenger.module.detail.rider;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;

import mvp.BaseView;
import app.ride.OrderStatus;

import java.util.List;

public interface RiderDetailView extends BaseView<Object> {

  void showDriverInfo(DriverVo driver);

  void showEvaluateTags(List<EvaluateTagVo> tags);

  void openNeedHelp(String orderId);

  /**
   * Receives the score, content and tags passed to rateDriver, after the feedback request
   * succeeds.
   */
  void onEvaluateSubmitted(int rating, String content, String tags);

  void showCoupon(CouponVo coupon);

  void showOrderDetail(OrderVo orderDetail);

  void showOrderStatus(OrderStatus orderStatus);

  void startCashierPay(SandEntity sandEntity);
}
