/*
 * Answer frame to a driver-location request. fastjson fills lat and lng through the setters, and
 * each stays 0.0 when its field is missing.
 */
package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * A driver's position: latitude and longitude in degrees.
 */
public class GetDriverLocationResponseMessage extends Message {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
