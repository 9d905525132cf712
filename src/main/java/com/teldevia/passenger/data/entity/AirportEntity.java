/*
 * A plain bean for one airport, with a getter and setter for each field and no checks.
 */
package com.teldevia.passenger.data.entity;

/**
 * 机场entity（接送机的目的地）
 */
public class AirportEntity {

    private String airport; // 机场名
    private String airportAddress;
    private String airportCity;
    /**
     * Primitive doubles default to 0.0, so an airport whose coordinates were never set reads as 0,
     * 0.
     */
    private double airportLat;
    private double airportLng;

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getAirportAddress() {
        return airportAddress;
    }

    public void setAirportAddress(String airportAddress) {
        this.airportAddress = airportAddress;
    }

    public String getAirportCity() {
        return airportCity;
    }

    public void setAirportCity(String airportCity) {
        this.airportCity = airportCity;
    }

    public double getAirportLat() {
        return airportLat;
    }

    public void setAirportLat(double airportLat) {
        this.airportLat = airportLat;
    }

    public double getAirportLng() {
        return airportLng;
    }

    public void setAirportLng(double airportLng) {
        this.airportLng = airportLng;
    }
}
