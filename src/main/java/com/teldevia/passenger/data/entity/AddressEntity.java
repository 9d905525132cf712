/*
 * A mutable bean with a no-argument constructor and a getter and setter for each field, so
 * bean-based JSON mappers can create and fill it. No field is checked or validated, and unset
 * primitives keep Java's defaults.
 */
package com.teldevia.passenger.data.entity;

/**
 * 地址entity：首页起终点、常用地址（家/公司）和历史地址共用。type 0 = 家，1 = 公司；isdefault 1 = 常用地址。
 */
public class AddressEntity {

    private String uuid;
    /**
     * Being an int, the type of a new entity is 0, which the class comment reads as home, until
     * setType is called.
     */
    private int type;
    /**
     * A new entity starts at 0, so it is not a common address until set to 1.
     */
    private int isdefault;
    private String addressTitle; // 地址标题（地点名）
    private String address; // 详细地址
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String adCode; // 区域编码
    /**
     * Unset coordinates are 0.0, not a missing marker: a new AddressEntity reads as latitude 0,
     * longitude 0, and no value shows that they were never set.
     */
    private double lat;
    private double lng;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The getter keeps the field's lowercase spelling, so the bean property is named isdefault.
     */
    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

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
