/*
 * Holds one order: its status pair, trip and time types, the origin and destination as text and
 * coordinates, the departure time, the driver and passenger, the payment type, the fares, the
 * coupon, the cancel reason, the evaluation and the waiting time. The statuses, time type,
 * departure time, fares and wait duration are boxed, so unboxing a missing one throws
 * NullPointerException. typeTrip, payType, countdown and the coordinates are primitives that read
 * 0 when absent. driver, passenger and comment are nested objects that stay null until set.
 */
package com.teldevia.passenger.data.entity;

/**
 * 订单entity。状态和费用为包装类型，null 表示服务端未给出。
 */
public class OrderEntity {

    private String uuid;
    /**
     * Boxed Integer; compare with equals, because == on two Integer objects compares references
     * outside the cached range of -128 to 127.
     */
    private Integer mainStatus; // 主状态
    private Integer subStatus; // 子状态
    private int typeTrip; // 行程类型（CarType 编码）
    /**
     * A check like typeTime == 2 unboxes and throws when typeTime is null, while
     * Integer.valueOf(2).equals(typeTime) just returns false.
     */
    private Integer typeTime; // 1 实时，2 预约
    /**
     * Milliseconds as a long: 90000 means 1 minute 30 seconds.
     */
    private long countdown; // 已等待毫秒数
    private String originAddress;
    private String originDetailAddress;
    /**
     * Primitive doubles, so a missing origin or destination reads 0.0, 0.0 instead of null.
     */
    private double originLat;
    private double originLng;
    private String destAddress;
    private String destDetailAddress;
    private double destLat;
    private double destLng;
    /**
     * Boxed Long in milliseconds, so null must be checked before turning it into a date.
     */
    private Long deparTime; // 出发时间（毫秒）
    /**
     * setDriver stores the given reference, so later changes to that DriverEntity show through
     * this order.
     */
    private DriverEntity driver;
    private PassengerEntity passenger;
    /**
     * An int, so an unset payment type reads 0.
     */
    private int payType;
    private String remark;
    /**
     * Each of the four fare fields is a separate nullable Double, so one being present says
     * nothing about the others.
     */
    private Double serviceFare;
    private Double totalFare;
    private Double actualFare;
    private Double couponFare;
    private String couponUuid;
    private String cancelReason;
    /**
     * Null until setComment is called.
     */
    private OrderEvaluationEntity comment; // 评价
    /**
     * Seconds, unlike countdown, which is in milliseconds: 90 here and 90000 in countdown are the
     * same wait.
     */
    private Integer waitDuration; // 等待时长（秒）

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }

    public Integer getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(Integer typeTime) {
        this.typeTime = typeTime;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginDetailAddress() {
        return originDetailAddress;
    }

    public void setOriginDetailAddress(String originDetailAddress) {
        this.originDetailAddress = originDetailAddress;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public void setDestDetailAddress(String destDetailAddress) {
        this.destDetailAddress = destDetailAddress;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public Long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(Long deparTime) {
        this.deparTime = deparTime;
    }

    public DriverEntity getDriver() {
        return driver;
    }

    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    public PassengerEntity getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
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

    public Double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(Double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    public Double getActualFare() {
        return actualFare;
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public Double getCouponFare() {
        return couponFare;
    }

    public void setCouponFare(Double couponFare) {
        this.couponFare = couponFare;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public OrderEvaluationEntity getComment() {
        return comment;
    }

    public void setComment(OrderEvaluationEntity comment) {
        this.comment = comment;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(Integer waitDuration) {
        this.waitDuration = waitDuration;
    }
}
