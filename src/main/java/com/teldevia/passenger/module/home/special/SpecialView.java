/*
 * Callbacks the special-car presenter uses to drive the screen: panel state, addresses, prices,
 * car types, waiting time, dialogs and navigation. SpecialFragment implements them by forwarding
 * to its home, confirm and waiting holders.
 */
package com.teldevia.passenger.module.home.special;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

import java.util.List;

public interface SpecialView extends BaseView<Object> {
    void setBookingMode(boolean bookingMode);
    /**
     * In SpecialFragment's implementation, waitingPrice reaches only the home panel and
     * mileagePrice only the confirm panel.
     */
    void showPrice(double price, Double mileagePrice, Double waitingPrice);
    void showStartAddress(AddressVO address);
    void setCostLoading(boolean loading);

    void clearEstimate();
    void showCarTypes(List<CarTypeEntity> carTypes);
    void showState(HomeState state);
    void updateTime(long timestamp);
    void showResources(List<ResourcesEntity> resource);
    void showPassenger(PassengerVo passenger);
    void showNoDriverDialog();
    void updateWaitingTime(int seconds);
    void showNoResponseDialog();
    void openOrderDetail(String orderId);
    void switchToRent();
    void showOrderMessage(String message);
    void switchToTransfer();
    void clearHome();

}
