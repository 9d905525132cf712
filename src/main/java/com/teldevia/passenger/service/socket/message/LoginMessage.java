package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * Logs the socket in with the user's API token; the server answers with LOGIN_RESPONSE.
 */
public class LoginMessage extends Message {

    /**
     * Which app is logging in.
     */
    public enum From {
        PASSENGER,
        DRIVER
    }

    private From from;
    private String token;

    public LoginMessage(From from) {
        super(Type.LOGIN);
        this.from = from;
    }

    public From getFrom() {
        return from;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
