/*
 * Callbacks the presenter uses to hand a city list to the screen, one for each list source.
 */
package com.teldevia.passenger.module.selectcity;

import com.teldevia.passenger.data.entity.ResourcesEntity;

import mvp.BaseView;

import java.util.List;

public interface SelectCityView extends BaseView<Object> {
    void showDefaultCities(List<ResourcesEntity> cities);

    void showBusinessCities(List<ResourcesEntity> cities);

}
