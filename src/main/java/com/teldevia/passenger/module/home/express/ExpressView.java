package com.teldevia.passenger.module.home.express;

import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

import java.util.List;

/**
 * Operations of the express home screen.
 */
public interface ExpressView extends BaseView<Object> {
    void setWaitingVisible(boolean needVisible);

    void showResources(List<ResourcesEntity> resourcesEntities);

    void showOrder(HomeState order);

    void showCityClosed();

    void showNoDriverDialog();

    void showRentTime(long time);

    void showWaitingTime(int messages);

    void showNoResponseDialog();

    void setPriceLoading(boolean loading);

    void showOrigin(AddressVO thisCityPositionCache);

    void showCostText(String costText);

    void showPlaceholder(String placeholder);

    void showPassenger(PassengerVo userInfo);

    /**
     * cost is always present. couponCost and realCost are boxed, so they can be null instead of
     * zero.
     */
    void showCostAndCoupons(double cost, Double couponCost, Double realCost);

    void showDefaultState();

    void showWaiting();
}
