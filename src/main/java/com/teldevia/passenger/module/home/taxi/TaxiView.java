/*
 * Contract the taxi presenter uses to drive the screen: switch between home, confirm and waiting
 * states, show the origin, booking time and mode, passenger and remark details, the waiting time
 * and its dialogs, report an unopened city, and open an order's detail page.
 */
package com.teldevia.passenger.module.home.taxi;

import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

public interface TaxiView extends BaseView<Object> {

    /**
     * 展示城市未开通
     */
    void showCityNotOpen();

    void setBookingMode(boolean bookingMode);

    void showOrigin(AddressVO address);

    void showConfirmInfo(PassengerVo passenger);

    void setWords(String words);


    /**
     * 展示时间轮 时间
     */
    void showBookingTime(long time);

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
