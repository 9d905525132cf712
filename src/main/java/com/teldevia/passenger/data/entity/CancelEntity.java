/*
 * A plain bean for the cancellation fee and its rules text.
 */
package com.teldevia.passenger.data.entity;

/**
 * 取消订单说明entity：取消费用和规则说明。
 */
public class CancelEntity {

    /**
     * Boxed so that it can be null; unboxing it to a double without checking would throw a
     * NullPointerException for a free cancellation.
     */
    private Double totalFare; // 取消费，null 表示免费
    private String description;
    private String details;

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
