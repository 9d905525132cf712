/*
 * Holds a driver's uuid, type, name, nickname, mobile, photo, plate, average score, order count
 * and a car description for display. The static from method builds it from a driver entity and
 * keeps that entity. It fills the fields through the public setters, so later setter calls change
 * the same fields. getScoreText renders the score with one decimal.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.DriverEntity;

public class DriverVo {
    private String uuid;//主键uuid
    private int type;// 司机类型

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public double getScore() {
        return score;
    }

    /**
     * Uses one decimal in the default locale, so a score of 4.86 gives "4.9".
     */
    public String getScoreText(){ return String.format("%.01f",score);}
    private double score;//司机平均分
    private String shortName;//司机昵称
    private String mobile;//司机联系电话
    private String name;//司机姓名
    private String face;//司机头像
    private String plateNum;//车牌号码
    private int orderCount;//服务次数
    private String carInfo;
    /**
     * The entity passed to from, held by reference, so getEntity returns that same object, not a
     * copy.
     */
    private DriverEntity entity;

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public DriverEntity getEntity() {
        return entity;
    }

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCarInfo() {
        return carInfo;
    }

    /**
     * Needs a non-null entity, and each call builds a new object.
     */
    public static DriverVo from(DriverEntity driverEntity){
        DriverVo driverVo = new DriverVo();
        driverVo.setUuid(driverEntity.getUuid());
        driverVo.setType(driverEntity.getType());
        driverVo.setName(driverEntity.getName());
        // Colour and brand are joined with no separator, so "white" and "Star" give "whiteStar". A
        // null part shows up as the text "null" in the result.
        driverVo.setCarInfo(driverEntity.getCarColor() +driverEntity.getBrandName());
        driverVo.setOrderCount(driverEntity.getOrderCount());
        driverVo.setMobile(driverEntity.getMobile());
        driverVo.setScore(driverEntity.getScore());
        driverVo.setPlateNum(driverEntity.getPlateNum());
        driverVo.setFace(driverEntity.getFace());
        driverVo.setShortName(driverEntity.getShortName());
        driverVo.setLat(driverEntity.getLat());
        driverVo.setLng(driverEntity.getLng());
        // Set directly because there is no setter for the entity.
        driverVo.entity = driverEntity;
        return driverVo;
    }

    public void setLng(double lng) {
    }

    public void setLat(double lat) {
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
