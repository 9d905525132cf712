package api;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

/**
 * 专车服务（基地址 passengerUrl）：车型、套餐、估价、即刻/预约/包车下单和实时费用。
 * Fields follow the express-car interface; coordinates go longitude first.
 */
public interface BookingHost {

    /**
     * 车辆级别
     */
    @POST("special/order/listCarLevel.yueyue")
    rx.Observable<List<CarTypeEntity>> listCarTypes();

    /**
     * 包车套餐（按城市和车辆级别）
     */
    @retrofit2.http.FormUrlEncoded
    @POST("special/order/listTypeTime.yueyue")
    rx.Observable<List<ResourcesEntity>> listResources(@retrofit2.http.Field("adCode") String adCode,
                                                       @retrofit2.http.Field("carLevelUuid") String carLevelUuid);

    /**
     * 包车套餐计价
     */
    @retrofit2.http.FormUrlEncoded
    @POST("special/order/valuateRental.yueyue")
    rx.Observable<CostEntity> valuateRental(@retrofit2.http.Field("fareRuleUuid") String fareRuleUuid);

    /**
     * 估价：planTrip, planTime, departTime, levelUuid, adCode，接送机另有 orderType=8
     */
    @retrofit2.http.FormUrlEncoded
    @POST("special/order/valuation.yueyue")
    rx.Observable<CostEntity> estimate(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 包车下单
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/special/order/addRental.yueyue")
    rx.Observable<OrderEntity> addRental(@retrofit2.http.Field("originAddress") String originAddress,
                                         @retrofit2.http.Field("originDetailAddress") String originDetailAddress,
                                         @retrofit2.http.Field("originCity") String originCity,
                                         @retrofit2.http.Field("originLng") double originLng,
                                         @retrofit2.http.Field("originLat") double originLat,
                                         @retrofit2.http.Field("departTime") long departTime,
                                         @retrofit2.http.Field("actualName") String actualName,
                                         @retrofit2.http.Field("actualMobile") String actualMobile,
                                         @retrofit2.http.Field("fareRuleUuid") String fareRuleUuid,
                                         @retrofit2.http.Field("content") String content,
                                         @retrofit2.http.Field("originAreaCode") String originAreaCode,
                                         @retrofit2.http.Field("passengerLng") double passengerLng,
                                         @retrofit2.http.Field("passengerLat") double passengerLat);

    /**
     * 即刻用车
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/special/order/createRealTime.yueyue")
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
                                           @retrofit2.http.Field("actualName") String actualName,
                                           @retrofit2.http.Field("actualMobile") String actualMobile,
                                           @retrofit2.http.Field("carType") String carType,
                                           @retrofit2.http.Field("planTrip") double planTrip,
                                           @retrofit2.http.Field("planFare") double planFare,
                                           @retrofit2.http.Field("originAreaCode") String originAreaCode,
                                           @retrofit2.http.Field("planDuration") int planDuration,
                                           @retrofit2.http.Field("passengerLng") double passengerLng,
                                           @retrofit2.http.Field("passengerLat") double passengerLat,
                                           @retrofit2.http.Field("planTripFare") double planTripFare,
                                           @retrofit2.http.Field("planCouponFare") Double planCouponFare);

    /**
     * 预约用车和接送机：即刻用车的字段，destLat 之后加 departTime，最后加 orderType（接送机为 8）。
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/special/order/createAppointment.yueyue")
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
                                              @retrofit2.http.Field("actualName") String actualName,
                                              @retrofit2.http.Field("actualMobile") String actualMobile,
                                              @retrofit2.http.Field("carType") String carType,
                                              @retrofit2.http.Field("planTrip") double planTrip,
                                              @retrofit2.http.Field("planFare") double planFare,
                                              @retrofit2.http.Field("originAreaCode") String originAreaCode,
                                              @retrofit2.http.Field("planDuration") int planDuration,
                                              @retrofit2.http.Field("passengerLng") double passengerLng,
                                              @retrofit2.http.Field("passengerLat") double passengerLat,
                                              @retrofit2.http.Field("planTripFare") double planTripFare,
                                              @retrofit2.http.Field("planCouponFare") Double planCouponFare,
                                              @retrofit2.http.Field("orderType") Integer orderType);

    /**
     * 行程中实时费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/special/order/getRealTimeFare.yueyue")
    rx.Observable<WaitEntity> getWaitFare(@retrofit2.http.Field("orderUuid") String orderUuid);
}
