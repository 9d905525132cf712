package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * The position of an order's driver and the order's total fare so far (null or 0 when the
 * server has none yet; the detail screens then keep their last value).
 */
public class GetOrderLocationResponseMessage extends Message {

    private double lat;
    private double lng;
    private Double totalFare;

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

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }
}
