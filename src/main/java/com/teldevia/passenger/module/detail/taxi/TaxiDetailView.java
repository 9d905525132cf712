/*
 * Lists what a taxi order detail screen must render or start: driver and order details, evaluation
 * tags and the submitted evaluation, coupon info, order state, ads, a help screen and a cashier
 * payment.
 */
package com.teldevia.passenger.module.detail.taxi;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.view.admanager.AdFixedVO;

import app.ride.OrderStatus;
import mvp.BaseView;

import java.util.List;

public interface TaxiDetailView extends BaseView<Object> {

  void showDriverInfo(DriverVo driver);

  void showEvaluateTags(List<EvaluateTagVo> tags);

  void showOrderDetail(OrderVo order);

  void openNeedHelp(String orderId);

  void onEvaluateSubmitted(int rating, String content, String tags);

  void showCouponInfo(CouponVo couponInfo);

  void showState(OrderStatus state);

  /**
   * Receives the payment data with which the cashier payment is opened.
   */
  void startCashierPay(SandEntity sandEntity);

  void showAds(List<AdFixedVO> ads);
}
