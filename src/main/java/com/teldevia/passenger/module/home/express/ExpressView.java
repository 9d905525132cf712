/*
 * Operations the express home presenter calls to update its screen: booking mode, packages, home
 * state, prices, origin, passenger, waiting time, and the no-driver and no-response dialogs.
 */
package com.teldevia.passenger.module.home.express;

import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

import java.util.List;

public interface ExpressView extends BaseView<Object> {
    void setBookingMode(boolean bookingMode);

    void showResources(List<ResourcesEntity> resourcesEntities);

    void showState(HomeState state);

    void showCityClosed();

    void showNoDriverDialog();

    void showRentTime(long time);

    void showWaitingTime(int messages);

    void showNoResponseDialog();

    void setPriceLoading(boolean loading);

    void showOrigin(AddressVO thisCityPositionCache);

    void openOrderDetail(String orderUuid);

    void showPlaceholder(String placeholder);

    void showPassenger(PassengerVo userInfo);

    /**
     * couponCost and realCost are boxed, so callers may pass null; ExpressRentHolder.showCost
     * hides the discount line when realCost is null.
     */
    void showCostAndCoupons(double cost, Double couponCost, Double realCost);

    void switchToCharter();

    void resetConfirm();
}
