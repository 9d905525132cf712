package api;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

/**
 * 货的服务（基地址 passengerUrl）：车型、估价、即刻/预约下单和实时费用。
 * Fields follow the rider interface; coordinates go longitude first.
 */
public interface TruckOrderApi {

    /**
     * 货车车型
     */
    @POST("truck/order/listCarLevel.yueyue")
    rx.Observable<List<CarTypeEntity>> listCarTypes();

    /**
     * 估价：planTrip, planTime, departTime, levelUuid, adCode
     */
    @retrofit2.http.FormUrlEncoded
    @POST("truck/order/valuation.yueyue")
    rx.Observable<CostEntity> estimate(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 即刻用车
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/truck/order/createRealTime.yueyue")
    rx.Observable<OrderEntity> addRealtime(@retrofit2.http.Field("origin") String origin,
                                           @retrofit2.http.Field("originTitle") String originTitle,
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
                                           @retrofit2.http.Field("planTrip") double planTrip,
                                           @retrofit2.http.Field("planFare") double planFare);

    /**
     * 预约用车：即刻用车的字段，destLat 之后加 departTime。
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/truck/order/createAppointment.yueyue")
    rx.Observable<OrderEntity> addAppointment(@retrofit2.http.Field("origin") String origin,
                                              @retrofit2.http.Field("originTitle") String originTitle,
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
                                              @retrofit2.http.Field("planTrip") double planTrip,
                                              @retrofit2.http.Field("planFare") double planFare);

    /**
     * 行程中实时费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/truck/order/getRealTimeFare.yueyue")
    rx.Observable<WaitEntity> getWaitFare(@retrofit2.http.Field("orderUuid") String orderUuid);
}
