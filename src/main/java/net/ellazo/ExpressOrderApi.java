package net.ellazo;

import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

/**
 * 同城快递-租代驾服务
 */

public interface ExpressOrderApi {

    /***********************************************************************************************
     *                                  即刻租，预约租 共同接口
     ***********************************************************************************************/
    @retrofit2.http.FormUrlEncoded
    @POST("express/order/valuateRental.yueyue")
    rx.Observable<CostEntity> valuateRental(@retrofit2.http.Field("fareRuleUuid") String fareRuleUuid);

    /***********************************************************************************************
     *                       租代驾-即刻租接口
     ***********************************************************************************************/
    /**
     * 计算里程费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("express/order/valuation.yueyue")
    rx.Observable<CostEntity> valuateOrder(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 添加租代驾-即刻租-订单
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/express/order/addRental.yueyue")
    rx.Observable<OrderEntity> addRentalOrder(@retrofit2.http.Field("originAddress") String originAddress,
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
     * 开车中查询实时里程
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/express/order/getRealTimeFare.yueyue")
    rx.Observable<WaitEntity> getRealTimeFare(@retrofit2.http.Field("orderUuid") String orderUuid);



    /***********************************************************************************************
     *                       同城快递-预约租、即刻租时间维护接口
     ***********************************************************************************************/
    /**
     * 租代驾-预约租时间维护接口
     */
    @retrofit2.http.FormUrlEncoded
    @POST("express/order/listTypeTime.yueyue")
    rx.Observable<List<ResourcesEntity>> listTypeTime(@retrofit2.http.Field("adCode") String adCode);



    /***********************************************************************************************
     *                       即刻用车（以及预约用车）接口
     ***********************************************************************************************/
    /**
     * 即刻用车
     *
     * @param userName 联系人姓名
     * @param mobile   联系人手机号码
     * @param trip     预估里程
     * @param fare     预估价格
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/express/order/createRealTime.yueyue")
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
                                       @retrofit2.http.Field("actualName") String userName,
                                       @retrofit2.http.Field("actualMobile") String mobile,
                                       @retrofit2.http.Field("carType") String carType,
                                       @retrofit2.http.Field("planTrip") double trip,
                                       @retrofit2.http.Field("planFare") double fare,
                                       @retrofit2.http.Field("originAreaCode") String originAreaCode,
                                       @retrofit2.http.Field("planDuration") int planDuration,
                                       @retrofit2.http.Field("passengerLng") double passengerLng,
                                       @retrofit2.http.Field("passengerLat") double passengerLat,
                                       @retrofit2.http.Field("planTripFare") double planTripFare,
                                       @retrofit2.http.Field("planCouponFare") Double planCouponFare);

    /**
     * 预约用车
     *
     * @param userName 联系人姓名
     * @param mobile   联系人手机号码
     * @param trip     预估里程
     * @param fare     预估价格
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/express/order/createAppointment.yueyue")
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
                                          @retrofit2.http.Field("actualName") String userName,
                                          @retrofit2.http.Field("actualMobile") String mobile,
                                          @retrofit2.http.Field("carType") String carType,
                                          @retrofit2.http.Field("planTrip") double trip,
                                          @retrofit2.http.Field("planFare") double fare,
                                          @retrofit2.http.Field("originAreaCode") String originAreaCode,
                                          @retrofit2.http.Field("planDuration") int planDuration,
                                          @retrofit2.http.Field("passengerLng") double passengerLng,
                                          @retrofit2.http.Field("passengerLat") double passengerLat,
                                          @retrofit2.http.Field("planTripFare") double planTripFare,
                                          @retrofit2.http.Field("planCouponFare") Double planCouponFare);
}
