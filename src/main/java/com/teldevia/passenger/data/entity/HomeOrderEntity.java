/*
 * Holds the home screen's unfinished order: a status code, the order's id and the trip type code.
 */
package com.teldevia.passenger.data.entity;

/**
 * 首页未完成订单entity：status 0 无，1 等待应答，2 进行中，3 待支付，4 预约中，5 超时。
 */
public class HomeOrderEntity {

    /**
     * An int, so an unset status reads 0, which the class comment's table treats as no order.
     */
    private int status;
    private String orderUuid;
    private int typeTrip; // 行程类型（CarType 编码）

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }
}
