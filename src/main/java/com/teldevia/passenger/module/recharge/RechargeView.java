/*
 * Callbacks the recharge presenter uses to give the fragment amount lists and payment orders for
 * each pay helper, and to signal that charging is allowed again.
 */
package com.teldevia.passenger.module.recharge;

import com.teldevia.passenger.data.entity.WechatEntity;
import com.teldevia.passenger.module.vo.RechargeVo;

import mvp.BaseView;

import java.util.List;

public interface RechargeView extends BaseView<Object> {
    void enableChargeButton();
    void payWithAlipay(String orderInfo);
    void launchWechatPay(WechatEntity params);
    void showMoneyList(List<RechargeVo> moneyList);
}
