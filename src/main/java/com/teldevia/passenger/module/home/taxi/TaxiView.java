package com.teldevia.passenger.module.home.taxi;

import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

/**
 * Callbacks the taxi home presenter uses to drive TaxiFragment.
 */
public interface TaxiView extends BaseView<Object> {

    /**
     * 隐藏首页流程
     */
    void hideHome();

    void setHomeVisible(boolean visible);

    void showDriverInfo(AddressVO address);

    void showConfirmInfo(PassengerVo passenger);

    void showCancelTip(String bubble);


    /**
     * 展示时间轮 时间
     */
    void updateCountdown(long time);

    void resetConfirm();

    void showState(HomeState state);

    void openOrderDetail(String orderId);

    /**
     * 展示无响应 弹窗1
     */
    void showNoResponseDialog();

    /**
     * 展示司机无响应 弹窗2
     */
    void showDriverResponseDialog();

    /**
     * 设置 等待时间
     */
    void setWaitingTime(int time);


}
