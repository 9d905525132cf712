package com.teldevia.passenger.module.home.truck;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import mvp.BaseView;

import java.util.List;

/**
 * Screen callbacks for the truck flow. TruckFragment forwards each one to one of its three
 * holders.
 */
public interface TruckView extends BaseView<Object> {

    void setPhase(HomeState phase);

    void resetHome();

    /**
     * Elapsed booking time in seconds, unlike setWaitingTime, which takes an int.
     */
    void updateWaitingCountdown(long second);

    void showNoDriverResponse();

    void setLoadingVisible(boolean visible);

    void setWaitingTime(int seconds);

    void showNoResponse();

    void showOrderInfo(AddressVO orderInfo);

    void openOrderDetail(String orderUuid);

    void showConfirmAddress(String address);

    void setOriginAddress(String from);

    void showCostAndCoupons(double cost, double coupons);

    void showCarTypes(List<CarTypeEntity> list);
}
