/*
 * Declares the dedicated-pickup courier calls: a price valuation from a caller-built field map,
 * order creation for immediate or scheduled pickup, and a fare query for an existing order by
 * orderUuid. The creation methods send origin and destination as text plus separate coordinates,
 * along with the trip and fare figures as planTrip and planFare. Each is a form-encoded POST
 * returning an RxJava 1 Observable. Order creation and the fare query sit under token/rider/order,
 * while valuation uses rider/order.
 */
package net.ellazo;

import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;

import retrofit2.http.POST;

/**
 * 同城快递-专人取件服务
 */

public interface RiderOrderApi {

    /**
     * 专人--即刻计算费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("rider/order/valuation.yueyue")
    rx.Observable<CostEntity> valuateOrder(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 查询实时费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/rider/order/getRealTimeFare.yueyue")
    rx.Observable<WaitEntity> getRealTimeFare(@retrofit2.http.Field("orderUuid") String orderUuid);

    /**
     * Creates an immediate pickup order and differs from createAppointment only by having no
     * departTime. The parameter orginTitle is posted as originTitle. Every coordinate, plus
     * planTrip and planFare, is a primitive double and is always sent, so 0.0 is posted as "0.0"
     * rather than omitted. Unlike the express service's createRealTime, no contact name, mobile or
     * passenger position is sent.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/rider/order/createRealTime.yueyue")
    rx.Observable<OrderEntity> createRealTime(@retrofit2.http.Field("origin") String origin,
                                       @retrofit2.http.Field("originTitle") String orginTitle,
                                       @retrofit2.http.Field("originCity") String originCity,
                                       @retrofit2.http.Field("originLng") double originLng,
                                       @retrofit2.http.Field("originLat") double originLat,
                                       @retrofit2.http.Field("dest") String dest,
                                       @retrofit2.http.Field("destTitle") String destTitle,
                                       @retrofit2.http.Field("destCity") String destCity,
                                       @retrofit2.http.Field("destLng") double destLng,
                                       @retrofit2.http.Field("destLat") double destLat,
                                       @retrofit2.http.Field("content") String content,
                                       @retrofit2.http.Field("carType") String carType,
                                       @retrofit2.http.Field("planTrip") double trip,
                                       @retrofit2.http.Field("planFare") double fare);

    /**
     * Creates a scheduled pickup order, adding departTime as a long between the destination
     * coordinates and content. Arguments are positional and several neighbouring doubles share a
     * type, so swapping them still compiles. Here longitude precedes latitude for both points, the
     * reverse of OrderApi.addAppointment, which takes latitude first.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/rider/order/createAppointment.yueyue")
    rx.Observable<OrderEntity> createAppointment(@retrofit2.http.Field("origin") String origin,
                                          @retrofit2.http.Field("originTitle") String orginTitle,
                                          @retrofit2.http.Field("originCity") String originCity,
                                          @retrofit2.http.Field("originLng") double originLng,
                                          @retrofit2.http.Field("originLat") double originLat,
                                          @retrofit2.http.Field("dest") String dest,
                                          @retrofit2.http.Field("destTitle") String destTitle,
                                          @retrofit2.http.Field("destCity") String destCity,
                                          @retrofit2.http.Field("destLng") double destLng,
                                          @retrofit2.http.Field("destLat") double destLat,
                                          @retrofit2.http.Field("departTime") long departTime,
                                          @retrofit2.http.Field("content") String content,
                                          @retrofit2.http.Field("carType") String carType,
                                          @retrofit2.http.Field("planTrip") double trip,
                                          @retrofit2.http.Field("planFare") double fare);
}
