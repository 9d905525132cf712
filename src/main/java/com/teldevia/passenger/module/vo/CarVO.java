/*
 * Carries a car's position, trip type and driver for map display. It is built either from a
 * CarEntity or through the three-argument constructor, and the no-argument constructor leaves all
 * fields null.
 */
package com.teldevia.passenger.module.vo;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.CarEntity;

import app.ride.CarType;

public class CarVO {

    private LatLng location;
    private CarType tripType;
    private String driverUuid;

    public CarVO(){

    }

    public static CarVO fromEntity(CarEntity entity) {
        CarVO vo = new CarVO();
        entity.getAngle();
        vo.driverUuid = entity.getDriverUuid();
        // A CarEntity without a coordinate throws NullPointerException here.
        vo.location = new LatLng(entity.getCoordinate().getLat(), entity.getCoordinate().getLng());
        vo.tripType = CarType.fromCode(entity.getType());
        return vo;
    }

    public CarVO(LatLng location, CarType tripType, String driverUuid) {
        this.location = location;
        this.tripType = tripType;
        this.driverUuid = driverUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public CarType getTripType() {
        return tripType;
    }

    public LatLng getLocation() {
        return location;
    }

}
