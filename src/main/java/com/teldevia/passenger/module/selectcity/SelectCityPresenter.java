/*
 * Loads city lists for the picker and hands them to the view. loadDefaultCities turns a string
 * array resource into name-only entities. loadBusinessCities picks the cities for a car type from
 * the cached open-city list, and the repository must be injected before it runs.
 */
package com.teldevia.passenger.module.selectcity;

import androidx.fragment.app.Fragment;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.BusinessEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;

import app.inject.BasePresenter;
import app.ride.CarType;

import cache.CacheStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCityPresenter extends BasePresenter {
    CacheStore repository;
    private SelectCityView view;

    /**
     * Starts empty and keeps the last match, so a lookup that finds nothing reports the previous
     * result or an empty list.
     */
    private List<ResourcesEntity> cities = new ArrayList<>();

    public SelectCityPresenter(SelectCityView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadDefaultCities() {
        List<ResourcesEntity> list = new ArrayList<>();
        // The view must be a Fragment to reach resources; any other SelectCityView throws
        // ClassCastException here.
        List<String> datas = Arrays.asList(((Fragment) view).getResources().getStringArray(R.array.city_array));
        for (String data : datas) {
            ResourcesEntity entity = new ResourcesEntity();
            entity.setName(data);
            list.add(entity);
        }
        view.showDefaultCities(list);
    }

    public void loadBusinessCities(CarType carType) {
        List<BusinessEntity> list = repository.getList("LaunchActivity#OPEN_CITY_LIST", BusinessEntity.class);

        if (list != null) {
            for (BusinessEntity entity : list) {
                // The first entry whose name equals the car type's string form wins.
                if (carType.toString().equals(entity.getName())) {
                    cities = entity.getResources();
                    break;
                }
            }
        }
        view.showBusinessCities(cities);
    }
}
