package com.teldevia.passenger.module.home.rider;

import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import mvp.BaseView;

/**
 * Screen operations. BaseView is parameterised with Object here.
 */
public interface RiderView extends BaseView<Object> {
    void showDriver(HomeState homeState);

    void setLocateEnabled(boolean enable);

    void showOrder(AddressVO orderInfo);

    /**
     * seconds is a whole int count, while showCountdown takes a long.
     */
    void showWaitingTime(int seconds);

    void showNoDriver();

    void onCancelSuccess();

    void showCostAndCoupons(double money, double couponMoney);

    void showRetry();

    void setTitle(String title);

    void setMessage(String msg);

    void setCancelText(String msg);

    void showCountdown(long second);
}
