/*
 * Operations the home controls presenter calls to update the screen: car-type lists and selection,
 * advert lists, the home state, update prompts and the network-error indicator.
 */
package com.teldevia.passenger.module.home.controls;

import com.teldevia.passenger.data.entity.UpdateEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.view.admanager.AdEntity;
import com.teldevia.view.admanager.AdFixedVO;

import mvp.BaseView;
import app.ride.CarType;

import java.util.List;

public interface HomeControlsView extends BaseView<Object> {

    void showFixedAds(List<AdFixedVO> views);

    void showCarTypes(CarType[] types);

    void showState(HomeState state);

    void showAds(List<AdEntity> ads);

    void setSelectedCarType(CarType carType);

    void setNetworkErrorVisible(boolean visible);

    void showCarType(CarType carType);

    void showUpdate(UpdateEntity updateEntity);
}
