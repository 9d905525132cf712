/*
 * Groups the trips into two order lists, ongoing and finished. Each starts as an empty list, so a
 * fresh object has no null lists.
 */
package com.teldevia.passenger.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程entity：进行中和已完成的订单。
 */
public class RouteEntity {

    private List<OrderEntity> orderDoing = new ArrayList<>();
    private List<OrderEntity> orderDone = new ArrayList<>();

    public List<OrderEntity> getOrderDoing() {
        return orderDoing;
    }

    /**
     * Both setters replace the list reference without copying it.
     */
    public void setOrderDoing(List<OrderEntity> orderDoing) {
        this.orderDoing = orderDoing;
    }

    public List<OrderEntity> getOrderDone() {
        return orderDone;
    }

    public void setOrderDone(List<OrderEntity> orderDone) {
        this.orderDone = orderDone;
    }
}
