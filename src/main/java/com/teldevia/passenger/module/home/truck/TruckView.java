/*
 * Lists the calls the truck presenter makes on its screen: switching between the home, confirm and
 * waiting phases, and showing addresses, prices, car types, timers and dialogs. TruckFragment
 * implements each call by forwarding it to one or more of its holders.
 */
package com.teldevia.passenger.module.home.truck;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import mvp.BaseView;

import java.util.List;

public interface TruckView extends BaseView<Object> {

    void setPhase(HomeState phase);

    void showCityClosed();

    void showBookingTime(long bookingTime);

    void showNoDriverResponse();

    void setBookingMode(boolean bookingMode);

    void setWaitingTime(int seconds);

    void showNoResponse();

    void showOrigin(AddressVO origin);

    void openOrderDetail(String orderUuid);

    void showEstimateText(String text);

    void setWords(String words);

    void showCostAndCoupons(double cost, double coupons);

    void showCarTypes(List<CarTypeEntity> list);
}
