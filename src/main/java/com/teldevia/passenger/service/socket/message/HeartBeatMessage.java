package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * Keep-alive ping. Any frame the server sends back counts as the answer.
 */
public class HeartBeatMessage extends Message {

    public HeartBeatMessage(String clientUuid) {
        super(Type.HEART_BEAT);
        setClientUuid(clientUuid);
    }
}
