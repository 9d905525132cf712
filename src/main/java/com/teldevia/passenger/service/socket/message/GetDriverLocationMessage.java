/*
 * Request frame of type GET_LOCATION carrying a driver's uuid; the type is fixed by the
 * constructor and the uuid has no setter.
 */
package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * Asks for a driver's last position; answered by GET_LOCATION_RESPONSE.
 */
public class GetDriverLocationMessage extends Message {

    private String driverUuid;

    public GetDriverLocationMessage(String driverUuid) {
        super(Type.GET_LOCATION);
        this.driverUuid = driverUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }
}
