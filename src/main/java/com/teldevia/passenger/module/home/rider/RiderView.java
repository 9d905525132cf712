/*
 * Screen contract for the rider home page: the presenter pushes state, origin address, waiting and
 * booking times, prices, dialogs and navigation to the fragment through these callbacks.
 */
package com.teldevia.passenger.module.home.rider;

import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import mvp.BaseView;

public interface RiderView extends BaseView<Object> {
    void showState(HomeState homeState);

    void setBookingMode(boolean bookingMode);

    void showOrigin(AddressVO origin);

    /**
     * seconds is a whole int count, while showBookingTime takes a long.
     */
    void showWaitingTime(int seconds);

    void showNoResponseDialog();

    void showCityNotOpen();

    /**
     * The fare and the coupon amount arrive as two separate doubles.
     */
    void showCostAndCoupons(double money, double couponMoney);

    void showRetry();

    void openOrderDetail(String orderUuid);

    void setMessage(String msg);

    void setWords(String words);

    void showBookingTime(long bookingTime);
}
