/*
 * Describes one coupon: id, name, a type code, the amount fields and the text about where and
 * until when it can be used. The amount fields are boxed Doubles, so each one may be null on its
 * own, while type is an int that reads 0 when unset.
 */
package com.teldevia.passenger.data.entity;

/**
 * 优惠券entity
 */
public class CouponEntity {

    private String uuid;
    private String name;
    private int type; // 券类型
    /**
     * money, discount, astrict and highestMoney are all nullable; check for null before using them
     * in arithmetic, since auto-unboxing a null Double throws NullPointerException.
     */
    private Double money; // 代金券面额
    private Double discount; // 折扣
    private Double astrict; // 使用门槛
    private Double highestMoney; // 最高抵扣
    private String instruction;
    private String cityNames;
    private String aliveTime;
    /**
     * Stored as formatted text, not a timestamp; comparing it with the current time means parsing
     * it with the yyyy-MM-dd HH:mm:ss pattern first.
     */
    private String useEndTime; // 到期时间 yyyy-MM-dd HH:mm:ss

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getAstrict() {
        return astrict;
    }

    public void setAstrict(Double astrict) {
        this.astrict = astrict;
    }

    public Double getHighestMoney() {
        return highestMoney;
    }

    public void setHighestMoney(Double highestMoney) {
        this.highestMoney = highestMoney;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public String getAliveTime() {
        return aliveTime;
    }

    public void setAliveTime(String aliveTime) {
        this.aliveTime = aliveTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }
}
