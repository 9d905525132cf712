package net.ellazo;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.FloorEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import l6.o_2;

/**
 * 同城搬家-上门取服务
 */

public interface MoveOrderApi {

    /**
     * 搬家楼层维护
     */
    @l6.e_2
    @o_2("move/order/listFloor.yueyue")
    m6.d_2<List<FloorEntity>> listFloors(@l6.c_2("orderTypeTime") int orderTypeTime,
                                         @l6.c_2("carLevelUuid") String carLevelUuid,
                                         @l6.c_2("adCode") String adCode);

    /**
     * 搬家车辆类型维护
     */
    @o_2("move/order/listCarLevel.yueyue")
    m6.d_2<List<CarTypeEntity>> listCarLevels();

    /**
     * 即刻计算搬家费用
     */
    @l6.e_2
    @o_2("move/order/valuation.yueyue")
    m6.d_2<CostEntity> valuateOrder(@l6.d_2 HashMap<String, Object> params);

    /**
     * 添加上门取服务-即刻用车
     */
    @l6.e_2
    @o_2("token/move/order/createRealTime.yueyue")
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
                                       @l6.c_2("planFare") double fare,
                                       @l6.c_2("moveOutFlooId") String moveOutFlooId,
                                       @l6.c_2("moveInFlooId") String moveInFlooId);

    /**
     * 添加上门取服务-预约用车
     */
    @l6.e_2
    @o_2("token/move/order/createAppointment.yueyue")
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
                                          @l6.c_2("planFare") double fare,
                                          @l6.c_2("moveOutFlooId") String moveOutFlooId,
                                          @l6.c_2("moveInFlooId") String moveInFlooId);

    /**
     * 开车中查询实时里程
     */
    @l6.e_2
    @o_2("token/move/order/getRealTimeFare.yueyue")
    m6.d_2<WaitEntity> getRealTimeFare(@l6.c_2("orderUuid") String orderUuid);
}
