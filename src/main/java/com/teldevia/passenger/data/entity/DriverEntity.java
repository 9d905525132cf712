/*
 * Describes a driver and their car: id, type code, full and short name, phone, avatar, average
 * score, number of orders served, plate, brand, color, and a latitude and longitude. Every numeric
 * field is a primitive, so an unset score, count or position reads as 0 rather than null. The
 * class has only getters and setters, with no checks on any value.
 */
package com.teldevia.passenger.data.entity;

/**
 * 司机entity
 */
public class DriverEntity {

    private String uuid;
    private int type; // 司机类型
    private String name;
    private String shortName;
    private String mobile;
    private String face; // 头像
    /**
     * A double average; an unset score reads 0.0, which can't be told apart from a real zero here.
     */
    private double score; // 平均分
    /**
     * An int count of served orders; it reads 0 when the value was never set.
     */
    private int orderCount; // 服务次数
    private String plateNum; // 车牌号
    private String brandName; // 车辆品牌
    private String carColor; // 车身颜色
    /**
     * lat and lng default to 0.0, so a driver whose position was never set would be placed at 0,0
     * if drawn without a check.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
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
