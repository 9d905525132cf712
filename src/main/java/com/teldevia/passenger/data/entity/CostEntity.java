/*
 * Carries a fare breakdown: total fare, amount actually paid, an optional coupon deduction and
 * fare difference, the city and car level ids, and the list of fee items. Only plain getters and
 * setters, with no arithmetic between the fields.
 */
package com.teldevia.passenger.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用entity：预估费用或订单费用明细。
 */
public class CostEntity {

    private double totalFare;
    private double actPaid; // 实付金额
    /**
     * Boxed Double, so null can stand for a missing value, unlike totalFare and actPaid, which
     * read 0.0 when unset; unboxing a null here throws NullPointerException.
     */
    private Double couponMoney; // 优惠券抵扣
    private Double differFare;
    private String cityUuid;
    private String carModelsLevelUuid;
    /**
     * Starts as an empty list; setCostItems stores the given reference as is, without copying it.
     */
    private List<CostItemsEntity> costItems = new ArrayList<>(); // 费用明细，不为 null

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getActPaid() {
        return actPaid;
    }

    public void setActPaid(double actPaid) {
        this.actPaid = actPaid;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public Double getDifferFare() {
        return differFare;
    }

    public void setDifferFare(Double differFare) {
        this.differFare = differFare;
    }

    public String getCityUuid() {
        return cityUuid;
    }

    public void setCityUuid(String cityUuid) {
        this.cityUuid = cityUuid;
    }

    public String getCarModelsLevelUuid() {
        return carModelsLevelUuid;
    }

    public void setCarModelsLevelUuid(String carModelsLevelUuid) {
        this.carModelsLevelUuid = carModelsLevelUuid;
    }

    public List<CostItemsEntity> getCostItems() {
        return costItems;
    }

    public void setCostItems(List<CostItemsEntity> costItems) {
        this.costItems = costItems;
    }
}
