/*
 * Push envelope parsed from a push's content string; opCode picks the event SocketService posts,
 * and getOrderId gives the nested order identifier or null without data.
 */
package com.teldevia.passenger.service.socket;

public class SocketPushContent {

    public String appId;
    public SocketData data;
    public Integer opCode;
    public String to;
    public String pushUuid;
    public Boolean needJPush;

    public String getOrderId() {
        if (data != null) {
            return data.getOrderUuid();
        } else {
            return null;
        }
    }

}
