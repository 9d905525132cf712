package net.ellazo;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.FloorEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

/**
 * 同城搬家-上门取服务
 */

public interface MoveOrderApi {

    /**
     * 搬家楼层维护
     */
    @retrofit2.http.FormUrlEncoded
    @POST("move/order/listFloor.yueyue")
    rx.Observable<List<FloorEntity>> listFloors(@retrofit2.http.Field("orderTypeTime") int orderTypeTime,
                                         @retrofit2.http.Field("carLevelUuid") String carLevelUuid,
                                         @retrofit2.http.Field("adCode") String adCode);

    /**
     * 搬家车辆类型维护
     */
    @POST("move/order/listCarLevel.yueyue")
    rx.Observable<List<CarTypeEntity>> listCarLevels();

    /**
     * 即刻计算搬家费用
     */
    @retrofit2.http.FormUrlEncoded
    @POST("move/order/valuation.yueyue")
    rx.Observable<CostEntity> valuateOrder(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 添加上门取服务-即刻用车
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/move/order/createRealTime.yueyue")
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
                                       @retrofit2.http.Field("planFare") double fare,
                                       @retrofit2.http.Field("moveOutFlooId") String moveOutFlooId,
                                       @retrofit2.http.Field("moveInFlooId") String moveInFlooId);

    /**
     * 添加上门取服务-预约用车
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/move/order/createAppointment.yueyue")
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
                                          @retrofit2.http.Field("planFare") double fare,
                                          @retrofit2.http.Field("moveOutFlooId") String moveOutFlooId,
                                          @retrofit2.http.Field("moveInFlooId") String moveInFlooId);

    /**
     * 开车中查询实时里程
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/move/order/getRealTimeFare.yueyue")
    rx.Observable<WaitEntity> getRealTimeFare(@retrofit2.http.Field("orderUuid") String orderUuid);
}
