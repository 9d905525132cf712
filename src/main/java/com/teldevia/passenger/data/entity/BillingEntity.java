/*
 * A plain billing bean with a getter and setter for each field and no logic; times are longs in
 * milliseconds and amounts are doubles.
 */
package com.teldevia.passenger.data.entity;

/**
 * 账单entity：充值记录或可开票的行程。deparTime 为 0 时用 createdOn。
 */
public class BillingEntity {

    private String uuid;
    private String orderUuid;
    private int type;
    /**
     * Holds the CarType code as a raw int; nothing here checks that the value is a known code.
     */
    private int typeTrip; // 行程类型（CarType 编码）
    private int typeTime;
    /**
     * Unset, it defaults to 0, which the class rule treats as missing: a record with deparTime 0
     * and createdOn 5000 uses 5000 as its time.
     */
    private long deparTime; // 出发时间（毫秒）
    private long createdOn; // 创建时间（毫秒）
    private String originAddress;
    private String destAddress;
    /**
     * Three separate amounts are kept; nothing in this class relates money, totalFare and
     * actualFare to one another or rounds them.
     */
    private double money; // 账单金额
    private double totalFare; // 计费金额
    private double actualFare; // 实际金额
    private int payType;
    private String remark;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getActualFare() {
        return actualFare;
    }

    public void setActualFare(double actualFare) {
        this.actualFare = actualFare;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
