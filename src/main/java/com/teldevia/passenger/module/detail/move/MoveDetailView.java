/*
 * Lists the calls a presenter can make on the move-detail screen: show the driver, order,
 * evaluation tags and coupon, start cashier payment, report a submitted evaluation, open help and
 * set the order state.
 */
package com.teldevia.passenger.module.detail.move;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;

import java.util.List;

import mvp.BaseView;
import app.ride.OrderStatus;

public interface MoveDetailView extends BaseView<Object> {

	void showDriverInfo(DriverVo driver);

	void showOrder(OrderVo order);

	void showEvaluateTags(List<EvaluateTagVo> tags);

	void startCashierPay(SandEntity sandEntity);

	void onEvaluateSubmitted(int rating, String content, String tags);

	void showCoupon(CouponVo item);

	void openNeedHelp(String orderId);

	void setOrderState(OrderStatus orderStatus);
}
