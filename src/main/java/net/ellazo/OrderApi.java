package net.ellazo;

import com.teldevia.passenger.data.entity.CancelEntity;
import com.teldevia.passenger.data.entity.CommentEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.HomeOrderEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.RouteEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import retrofit2.http.POST;

/**
 * 订单数据接口
 */

public interface OrderApi {

    /**
     * 订单列表
     */
    @retrofit2.http.FormUrlEncoded
    @POST("list.yueyue")
    rx.Observable<RouteEntity> listRoutes(@retrofit2.http.Field("nowPage") int currentPage);

    /**
     * 订单详情--行程中获取
     */
    @retrofit2.http.FormUrlEncoded
    @POST("info.yueyue")
    rx.Observable<OrderEntity> getOrderInfo(@retrofit2.http.Field("orderUuid") String orderUuid);

    /**
     * 行程中--实时等待费用查询
     */
    @retrofit2.http.FormUrlEncoded
    @POST("waitFare.yueyue")
    rx.Observable<WaitEntity> getWaitFare(@retrofit2.http.Field("orderUuid") String orderUuid);

    /**
     * 行程中--取消时--取消费用查询
     */
    @retrofit2.http.FormUrlEncoded
    @POST("cancelDescription.yueyue")
    rx.Observable<CancelEntity> getCancelDescription(@retrofit2.http.Field("orderUuid") String orderUuid);

    /**
     * 行程详情--支付时--费用明细
     *
     * @param couponUuid 优惠券code
     */
    @retrofit2.http.FormUrlEncoded
    @POST("fareItems.yueyue")
    rx.Observable<CostEntity> getFareItems(@retrofit2.http.Field("orderUuid") String orderUuid,
                                    @retrofit2.http.Field("couponUuid") String couponUuid);

    /**
     * 订单首页--再次呼叫
     */
    @retrofit2.http.FormUrlEncoded
    @POST("callAgain.yueyue")
    rx.Observable<OrderEntity> callAgain(@retrofit2.http.Field("typeTrip") int typeTrip,
                                  @retrofit2.http.Field("orderUuid") String orderUuid);

    /**
     * 等待服务（待接单）--取消订单时
     */
    @retrofit2.http.FormUrlEncoded
    @POST("confirmCancel.yueyue")
    rx.Observable<String> confirmCancel(@retrofit2.http.Field("orderUuid") String orderUuid,
                                 @retrofit2.http.Field("cancelMsg") String cancelMsg);

    /**
     * 请求预约用车
     *
     * @param origin       起点经纬度
     * @param originTitle  起点标题
     * @param originCity  起点城市
     * @param originLat     起点纬度
     * @param originLng     起点经度
     * @param dest         终点经纬度
     * @param destTitle    终点标题
     * @param destCity  终点城市
     * @param destLat       终点纬度
     * @param destLng       终点经度
     * @param name         联系人姓名
     * @param mobile       联系人手机号
     * @param time         预约时间的时间戳
     * @param msg          留言
     * @param fare         预估价格
     * @param areaCode     区域code
     * @param planDuration 预估时长
     */
    @retrofit2.http.FormUrlEncoded
    @POST("addAppotime.yueyue")
    rx.Observable<OrderEntity> addAppointment(@retrofit2.http.Field("origin") String origin,
                                       @retrofit2.http.Field("originTitle") String originTitle,
                                       @retrofit2.http.Field("originCity") String originCity,
                                       @retrofit2.http.Field("originLat") double originLat,
                                       @retrofit2.http.Field("originLng") double originLng,
                                       @retrofit2.http.Field("dest") String dest,
                                       @retrofit2.http.Field("destTitle") String destTitle,
                                       @retrofit2.http.Field("destCity") String destCity,
                                       @retrofit2.http.Field("destLat") double destLat,
                                       @retrofit2.http.Field("destLng") double destLng,
                                       @retrofit2.http.Field("actualName") String name,
                                       @retrofit2.http.Field("actualMobile") String mobile,
                                       @retrofit2.http.Field("departTime") long time,
                                       @retrofit2.http.Field("content") String msg,
                                       @retrofit2.http.Field("serviceFare") double fare,
                                       @retrofit2.http.Field("originAreaCode") String areaCode,
                                       @retrofit2.http.Field("planDuration") Integer planDuration,
                                       @retrofit2.http.Field("passengerLng") double lng,
                                       @retrofit2.http.Field("passengerLat") double lat);

    /**
     *请求即刻用车
     * @param origin  起点经纬度
     * @param originTitle  出发地地名称
     * @param originCity  起点城市
     * @param originLat     起点纬度
     * @param originLng     起点经度
     * @param dest         终点经纬度
     * @param destTitle    出终点名称
     * @param destCity 终点城市
     * @param destLat       终点纬度
     * @param destLng       终点经度
     * @param name         联系人姓名
     * @param mobile       联系人手机号
     * @param msg          留言
     * @param fare         预估价格
     * @param areaCode     区域code
     * @param planDuration 预估时长
     */
    @retrofit2.http.FormUrlEncoded
    @POST("addRealtime.yueyue")
    rx.Observable<OrderEntity> addRealtime(@retrofit2.http.Field("origin") String origin,
                                    @retrofit2.http.Field("originTitle") String originTitle,
                                    @retrofit2.http.Field("originCity") String originCity,
                                    @retrofit2.http.Field("originLat") double originLat,
                                    @retrofit2.http.Field("originLng") double originLng,
                                    @retrofit2.http.Field("dest") String dest,
                                    @retrofit2.http.Field("destTitle") String destTitle,
                                    @retrofit2.http.Field("destCity") String destCity,
                                    @retrofit2.http.Field("destLat") double destLat,
                                    @retrofit2.http.Field("destLng") double destLng,
                                    @retrofit2.http.Field("actualName") String name,
                                    @retrofit2.http.Field("actualMobile") String mobile,
                                    @retrofit2.http.Field("content") String msg,
                                    @retrofit2.http.Field("serviceFare") double fare,
                                    @retrofit2.http.Field("originAreaCode") String areaCode,
                                    @retrofit2.http.Field("planDuration") Integer planDuration,
                                    @retrofit2.http.Field("passengerLng") double lng,
                                    @retrofit2.http.Field("passengerLat") double lat);

    /**
     * 取消订单
     */
    @retrofit2.http.FormUrlEncoded
    @POST("cancel.yueyue")
    rx.Observable<String> cancelOrder(@retrofit2.http.Field("orderUuid") String orderUuid,
                               @retrofit2.http.Field("cancelMsg") String cancelMsg);

    /**
     * 自动取消订单
     */
    @retrofit2.http.FormUrlEncoded
    @POST("autoCancel.yueyue")
    rx.Observable<String> autoCancel(@retrofit2.http.Field("orderUuid") String orderUuid,
                              @retrofit2.http.Field("cancelMsg") String cancelMsg);

    /**
     * 订单首页--订单状态
     */
    @POST("status.yueyue")
    rx.Observable<HomeOrderEntity> getStatus();

    /**
     * 查询投诉
     */
    @retrofit2.http.FormUrlEncoded
    @POST("isComplain.yueyue")
    rx.Observable<CommentEntity> isComplain(@retrofit2.http.Field("orderUuid") String orderUuid);


}
