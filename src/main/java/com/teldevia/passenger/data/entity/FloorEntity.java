/*
 * Holds one floor option for moving: id, code, name, a fare and a remark.
 */
package com.teldevia.passenger.data.entity;

/**
 * 搬家楼层entity
 */
public class FloorEntity {

    private String uuid;
    private String code;
    private String name;
    /**
     * Boxed Integer, so null is distinct from a fare of 0; unboxing a null fare, as in fare + 10,
     * throws NullPointerException.
     */
    private Integer fare; // 楼层费，可为 null
    private String remark;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFare() {
        return fare;
    }

    public void setFare(Integer fare) {
        this.fare = fare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
