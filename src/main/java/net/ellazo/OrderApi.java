package net.ellazo;

import com.teldevia.passenger.data.entity.CancelEntity;
import com.teldevia.passenger.data.entity.CommentEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.HomeOrderEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.RouteEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import l6.o_2;

/**
 * 订单数据接口
 */

public interface OrderApi {

    /**
     * 订单列表
     */
    @l6.e_2
    @o_2("list.yueyue")
    m6.d_2<RouteEntity> listRoutes(@l6.c_2("nowPage") int currentPage);

    /**
     * 订单详情--行程中获取
     */
    @l6.e_2
    @o_2("info.yueyue")
    m6.d_2<OrderEntity> getOrderInfo(@l6.c_2("orderUuid") String orderUuid);

    /**
     * 行程中--实时等待费用查询
     */
    @l6.e_2
    @o_2("waitFare.yueyue")
    m6.d_2<WaitEntity> getWaitFare(@l6.c_2("orderUuid") String orderUuid);

    /**
     * 行程中--取消时--取消费用查询
     */
    @l6.e_2
    @o_2("cancelDescription.yueyue")
    m6.d_2<CancelEntity> getCancelDescription(@l6.c_2("orderUuid") String orderUuid);

    /**
     * 行程详情--支付时--费用明细
     *
     * @param couponUuid 优惠券code
     */
    @l6.e_2
    @o_2("fareItems.yueyue")
    m6.d_2<CostEntity> getFareItems(@l6.c_2("orderUuid") String orderUuid,
                                    @l6.c_2("couponUuid") String couponUuid);

    /**
     * 订单首页--再次呼叫
     */
    @l6.e_2
    @o_2("callAgain.yueyue")
    m6.d_2<OrderEntity> callAgain(@l6.c_2("typeTrip") int typeTrip,
                                  @l6.c_2("orderUuid") String orderUuid);

    /**
     * 等待服务（待接单）--取消订单时
     */
    @l6.e_2
    @o_2("confirmCancel.yueyue")
    m6.d_2<String> confirmCancel(@l6.c_2("orderUuid") String orderUuid,
                                 @l6.c_2("cancelMsg") String cancelMsg);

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
    @l6.e_2
    @o_2("addAppotime.yueyue")
    m6.d_2<OrderEntity> addAppointment(@l6.c_2("origin") String origin,
                                       @l6.c_2("originTitle") String originTitle,
                                       @l6.c_2("originCity") String originCity,
                                       @l6.c_2("originLat") double originLat,
                                       @l6.c_2("originLng") double originLng,
                                       @l6.c_2("dest") String dest,
                                       @l6.c_2("destTitle") String destTitle,
                                       @l6.c_2("destCity") String destCity,
                                       @l6.c_2("destLat") double destLat,
                                       @l6.c_2("destLng") double destLng,
                                       @l6.c_2("actualName") String name,
                                       @l6.c_2("actualMobile") String mobile,
                                       @l6.c_2("departTime") long time,
                                       @l6.c_2("content") String msg,
                                       @l6.c_2("serviceFare") double fare,
                                       @l6.c_2("originAreaCode") String areaCode,
                                       @l6.c_2("planDuration") Integer planDuration,
                                       @l6.c_2("passengerLng") double lng,
                                       @l6.c_2("passengerLat") double lat);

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
    @l6.e_2
    @o_2("addRealtime.yueyue")
    m6.d_2<OrderEntity> addRealtime(@l6.c_2("origin") String origin,
                                    @l6.c_2("originTitle") String originTitle,
                                    @l6.c_2("originCity") String originCity,
                                    @l6.c_2("originLat") double originLat,
                                    @l6.c_2("originLng") double originLng,
                                    @l6.c_2("dest") String dest,
                                    @l6.c_2("destTitle") String destTitle,
                                    @l6.c_2("destCity") String destCity,
                                    @l6.c_2("destLat") double destLat,
                                    @l6.c_2("destLng") double destLng,
                                    @l6.c_2("actualName") String name,
                                    @l6.c_2("actualMobile") String mobile,
                                    @l6.c_2("content") String msg,
                                    @l6.c_2("serviceFare") double fare,
                                    @l6.c_2("originAreaCode") String areaCode,
                                    @l6.c_2("planDuration") Integer planDuration,
                                    @l6.c_2("passengerLng") double lng,
                                    @l6.c_2("passengerLat") double lat);

    /**
     * 取消订单
     */
    @l6.e_2
    @o_2("cancel.yueyue")
    m6.d_2<String> cancelOrder(@l6.c_2("orderUuid") String orderUuid,
                               @l6.c_2("cancelMsg") String cancelMsg);

    /**
     * 自动取消订单
     */
    @l6.e_2
    @o_2("autoCancel.yueyue")
    m6.d_2<String> autoCancel(@l6.c_2("orderUuid") String orderUuid,
                              @l6.c_2("cancelMsg") String cancelMsg);

    /**
     * 订单首页--订单状态
     */
    @o_2("status.yueyue")
    m6.d_2<HomeOrderEntity> getStatus();

    /**
     * 查询投诉
     */
    @l6.e_2
    @o_2("isComplain.yueyue")
    m6.d_2<CommentEntity> isComplain(@l6.c_2("orderUuid") String orderUuid);


}
