package com.teldevia.passenger.service.socket.message.base;

/**
 * One JSON frame on the push socket (fastjson). Every frame names its kind in "type"; the
 * passenger's uuid goes in "clientUuid", and the location requests also carry the channel id in
 * "appid". SocketService reads "type" first and then parses the frame as the matching subclass.
 */
public class Message {

    /**
     * Frame kinds: the requests the app sends and the answers and pushes the server sends.
     */
    public enum Type {
        LOGIN,
        LOGIN_RESPONSE,
        HEART_BEAT,
        GET_LOCATION,
        GET_LOCATION_RESPONSE,
        GET_LOCATION_ORDER,
        GET_LOCATION_ORDER_RESPONSE,
        PUSH,
        PUSH_RESPONSE
    }

    private Type type;
    private String clientUuid;
    private String appid;

    public Message() {
    }

    protected Message(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
