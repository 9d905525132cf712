/*
 * Pairs a map location and an address with a type saying whether the point is a trip's origin or
 * its destination. create builds one from an AddressVO.
 */
package com.teldevia.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

public class RoutePoint {
    public enum PointType{
        ORIGIN(),DEST()
    }

   private LatLng location;
    private String address;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public PointType getType() {
        return type;
    }

    private PointType type;

    public RoutePoint(LatLng location, String address, PointType type) {
        this.location = location;
        this.address = address;
        this.type = type;
    }
    /**
     * The AddressVO must be non-null. Its coordinates become the location, and its title, not a
     * detailed address, becomes the address text.
     */
    public static RoutePoint create(AddressVO addressVO, PointType pointType){
        return new RoutePoint(addressVO.getLatLng(),addressVO.getTitle(),pointType);
    }
}
