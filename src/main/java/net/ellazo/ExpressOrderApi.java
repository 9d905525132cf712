package net.ellazo;

import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import l6.o_2;

/**
 * 同城快递-租代驾服务
 */

public interface ExpressOrderApi {

    /***********************************************************************************************
     *                                  即刻租，预约租 共同接口
     ***********************************************************************************************/
    @l6.e_2
    @o_2("express/order/valuateRental.yueyue")
    m6.d_2<CostEntity> valuateRental(@l6.c_2("fareRuleUuid") String fareRuleUuid);

    /***********************************************************************************************
     *                       租代驾-即刻租接口
     ***********************************************************************************************/
    /**
     * 计算里程费用
     */
    @l6.e_2
    @o_2("express/order/valuation.yueyue")
    m6.d_2<CostEntity> valuateOrder(@l6.d_2 HashMap<String, Object> params);

    /**
     * 添加租代驾-即刻租-订单
     */
    @l6.e_2
    @o_2("token/express/order/addRental.yueyue")
    m6.d_2<OrderEntity> addRentalOrder(@l6.c_2("originAddress") String originAddress,
                                       @l6.c_2("originDetailAddress") String originDetailAddress,
                                       @l6.c_2("originCity") String originCity,
                                       @l6.c_2("originLng") double originLng,
                                       @l6.c_2("originLat") double originLat,
                                       @l6.c_2("departTime") long departTime,
                                       @l6.c_2("actualName") String actualName,
                                       @l6.c_2("actualMobile") String actualMobile,
                                       @l6.c_2("fareRuleUuid") String fareRuleUuid,
                                       @l6.c_2("content") String content,
                                       @l6.c_2("originAreaCode") String originAreaCode,
                                       @l6.c_2("passengerLng") double passengerLng,
                                       @l6.c_2("passengerLat") double passengerLat);

    /**
     * 开车中查询实时里程
     */
    @l6.e_2
    @o_2("token/express/order/getRealTimeFare.yueyue")
    m6.d_2<WaitEntity> getRealTimeFare(@l6.c_2("orderUuid") String orderUuid);



    /***********************************************************************************************
     *                       同城快递-预约租、即刻租时间维护接口
     ***********************************************************************************************/
    /**
     * 租代驾-预约租时间维护接口
     */
    @l6.e_2
    @o_2("express/order/listTypeTime.yueyue")
    m6.d_2<List<ResourcesEntity>> listTypeTime(@l6.c_2("adCode") String adCode);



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
    @l6.e_2
    @o_2("token/express/order/createRealTime.yueyue")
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
                                       @l6.c_2("actualName") String userName,
                                       @l6.c_2("actualMobile") String mobile,
                                       @l6.c_2("carType") String carType,
                                       @l6.c_2("planTrip") double trip,
                                       @l6.c_2("planFare") double fare,
                                       @l6.c_2("originAreaCode") String originAreaCode,
                                       @l6.c_2("planDuration") int planDuration,
                                       @l6.c_2("passengerLng") double passengerLng,
                                       @l6.c_2("passengerLat") double passengerLat,
                                       @l6.c_2("planTripFare") double planTripFare,
                                       @l6.c_2("planCouponFare") Double planCouponFare);

    /**
     * 预约用车
     *
     * @param userName 联系人姓名
     * @param mobile   联系人手机号码
     * @param trip     预估里程
     * @param fare     预估价格
     */
    @l6.e_2
    @o_2("token/express/order/createAppointment.yueyue")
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
                                          @l6.c_2("actualName") String userName,
                                          @l6.c_2("actualMobile") String mobile,
                                          @l6.c_2("carType") String carType,
                                          @l6.c_2("planTrip") double trip,
                                          @l6.c_2("planFare") double fare,
                                          @l6.c_2("originAreaCode") String originAreaCode,
                                          @l6.c_2("planDuration") int planDuration,
                                          @l6.c_2("passengerLng") double passengerLng,
                                          @l6.c_2("passengerLat") double passengerLat,
                                          @l6.c_2("planTripFare") double planTripFare,
                                          @l6.c_2("planCouponFare") Double planCouponFare);
}
