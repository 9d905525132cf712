package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * Acknowledges a push by its pushUuid, so the server stops resending it.
 */
public class PushResponseMessage extends Message {

    private String pushUuid;
    private boolean success;
    private String reason;

    /**
     * @param reason why handling failed; null when success is true
     */
    public PushResponseMessage(String pushUuid, boolean success, String reason) {
        super(Type.PUSH_RESPONSE);
        this.pushUuid = pushUuid;
        this.success = success;
        this.reason = reason;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}
