/*
 * Holds the data part of a push payload: an order identifier, an order type, a title and content
 * text, and a total fare, each read and written through plain accessors. SocketPushContent carries
 * one as its data field, and SocketService reads title and content for some push operation codes
 * and forwards the whole object for another.
 */
package com.teldevia.passenger.service.socket;

public class SocketData {

    private String content;
    private int orderType;
    private String orderUuid;
    private String title;

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    private double totalFare;



    public String getContent() {
        return content;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getTitle() {
        return title;
    }




    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
