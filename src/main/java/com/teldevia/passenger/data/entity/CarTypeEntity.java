/*
 * Pairs a car level's id with its display name; both strings stay null until their setters are
 * called.
 */
package com.teldevia.passenger.data.entity;

/**
 * 车型（车辆级别）entity
 */
public class CarTypeEntity {

    private String uuid;
    private String levelName; // 级别名称

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
