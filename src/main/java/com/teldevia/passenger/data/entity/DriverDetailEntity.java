/*
 * Bundles a driver's info with a list of per-tag evaluation counts.
 */
package com.teldevia.passenger.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机详情entity：司机信息和评价标签统计。
 */
public class DriverDetailEntity {

    private DriverEntity userInfo;
    /**
     * Starts empty, so a fresh object has an empty list rather than null until setEvaluateCount
     * replaces it.
     */
    private List<TagEntity> evaluateCount = new ArrayList<>(); // 评价标签统计

    public DriverEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DriverEntity userInfo) {
        this.userInfo = userInfo;
    }

    public List<TagEntity> getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(List<TagEntity> evaluateCount) {
        this.evaluateCount = evaluateCount;
    }
}
