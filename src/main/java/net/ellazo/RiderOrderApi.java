package net.ellazo;

import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;

import l6.o_2;

/**
 * 同城快递-专人取件服务
 */

public interface RiderOrderApi {

    /**
     * 专人--即刻计算费用
     */
    @l6.e_2
    @o_2("rider/order/valuation.yueyue")
    m6.d_2<CostEntity> valuateOrder(@l6.d_2 HashMap<String, Object> params);

    /**
     * 查询实时费用
     */
    @l6.e_2
    @o_2("token/rider/order/getRealTimeFare.yueyue")
    m6.d_2<WaitEntity> getRealTimeFare(@l6.c_2("orderUuid") String orderUuid);

    /**
     * Coordinates are ordered longitude then latitude, the reverse of OrderApi.addRealtime, so
     * positional callers must not swap them. The argument orginTitle is written under
     * "originTitle". No departure time is taken.
     */
    @l6.e_2
    @o_2("token/rider/order/createRealTime.yueyue")
    m6.d_2<OrderEntity> createRealTime(@l6.c_2("origin") String origin,
                                       @l6.c_2("originTitle") String orginTitle,
                                       @l6.c_2("originCity") String originCity,
                                       @l6.c_2("originLng") double originLng,
                                       @l6.c_2("originLat") double originLat,
                                       @l6.c_2("dest") String dest,
                                       @l6.c_2("destTitle") String destTitle,
                                       @l6.c_2("destCity") String destCity,
                                       @l6.c_2("destLng") double destLng,
                                       @l6.c_2("destLat") double destLat,
                                       @l6.c_2("content") String content,
                                       @l6.c_2("carType") String carType,
                                       @l6.c_2("planTrip") double trip,
                                       @l6.c_2("planFare") double fare);

    /**
     * This takes the same fields as createRealTime, with departTime inserted after destLat. Every
     * later argument shifts by one place, so a call copied from createRealTime must add it there.
     * "originTitle" again belongs to the argument named orginTitle.
     */
    @l6.e_2
    @o_2("token/rider/order/createAppointment.yueyue")
    m6.d_2<OrderEntity> createAppointment(@l6.c_2("origin") String origin,
                                          @l6.c_2("originTitle") String orginTitle,
                                          @l6.c_2("originCity") String originCity,
                                          @l6.c_2("originLng") double originLng,
                                          @l6.c_2("originLat") double originLat,
                                          @l6.c_2("dest") String dest,
                                          @l6.c_2("destTitle") String destTitle,
                                          @l6.c_2("destCity") String destCity,
                                          @l6.c_2("destLng") double destLng,
                                          @l6.c_2("destLat") double destLat,
                                          @l6.c_2("departTime") long departTime,
                                          @l6.c_2("content") String content,
                                          @l6.c_2("carType") String carType,
                                          @l6.c_2("planTrip") double trip,
                                          @l6.c_2("planFare") double fare);
}
