/*
 * Holds trip distance limits in kilometres, plus a flag for whether the origin and destination
 * must be in the same city.
 */
package com.teldevia.passenger.data.entity;

/**
 * 系统行程限制entity（公里）
 */
public class LimitEntity {

    /**
     * All three fields are boxed Integers, so null means no value was given, and unboxing one
     * throws NullPointerException.
     */
    private Integer maxDistance;
    private Integer minDistance;
    private Integer theSameCity; // 1 = 起终点须同城

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public Integer getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(Integer minDistance) {
        this.minDistance = minDistance;
    }

    public Integer getTheSameCity() {
        return theSameCity;
    }

    public void setTheSameCity(Integer theSameCity) {
        this.theSameCity = theSameCity;
    }
}
