package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * A push from the server. content is the JSON text of a SocketPushContent (pushUuid, opCode,
 * data ...); the app acknowledges it with PushResponseMessage.
 */
public class PushMessage extends Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
