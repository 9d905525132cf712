package com.teldevia.passenger.service.socket.message;

import com.teldevia.passenger.service.socket.message.base.Message;

/**
 * Asks for the position of the driver serving an order, with the fare so far; answered by
 * GET_LOCATION_ORDER_RESPONSE.
 */
public class GetOrderLocationMessage extends Message {

    private String orderUuid;
    private String driverUuid;

    public GetOrderLocationMessage(String orderUuid, String driverUuid) {
        super(Type.GET_LOCATION_ORDER);
        this.orderUuid = orderUuid;
        this.driverUuid = driverUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }
}
