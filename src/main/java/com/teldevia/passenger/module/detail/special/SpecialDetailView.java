/*
 * Screen-side contract that the presenter fills in. It carries driver, order, coupon and status
 * updates, evaluation tags and submission results, need-help navigation, a cashier payment and
 * ads.
 */
package com.teldevia.passenger.module.detail.special;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.view.admanager.AdFixedVO;

import java.util.List;

import app.ride.OrderStatus;
import mvp.BaseView;

public interface SpecialDetailView extends BaseView<Object> {
  void showDriverInfo(DriverVo vo);

  void showEvaluateTags(List<EvaluateTagVo> tags);

  void showOrderInfo(OrderVo vo);

  void openNeedHelp(String orderId);

  void onEvaluateSubmitted(int rating, String content, String tags);

  void showCoupon(CouponVo vo);

  void showStatus(OrderStatus status);

  void startCashierPay(SandEntity sandEntity);

  void showAds(List<AdFixedVO> adFixedVOS);
}
