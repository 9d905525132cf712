/*
 * Turns an order entity into the view that order screens read. It covers the statuses, origin and
 * destination in short and detailed form, coordinates, fares, coupon data, cancel reason,
 * departure time and the trip's car type. It also carries a nested DriverVo and OrderEvaluationVo.
 * Those nested views are built only when the entity holds them, so getDriver and getComment can
 * return null. Fares are nullable Doubles, each with a one-decimal text getter.
 */
package com.teldevia.passenger.module.vo;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.OrderEntity;
import app.ride.CarType;
import util.TimeFormatter;

public class OrderVo {
    private String uuid;//:主键uuid
    private Integer mainStatus;//订单主状态
    private Integer subStatus;//订单子状态
    private String originDetailAddress;//起点详细地址
    private String originAddress;//起点名字
    private String destDetailAddress;//终点详细地址
    private String destAddress;//终点名字
    private DriverVo driver;//司机信息
    private OrderEvaluationVo comment;//订单评论信息
    private String cancelReason;//取消原因
    private Double actualFare;//实际费用
    private Double totalFare;
    private CarType tripType;
    private LatLng origin;
    private LatLng dest;
    /**
     * Stays 0 when the entity has no departure time.
     */
    private long departTime;//出发时间
    private Double couponFare;//优惠券优惠费用
    private String couponUuid;//优惠券编号

    public static OrderVo from(OrderEntity orderEntity){
        OrderVo orderVo = new OrderVo();
        orderVo.uuid = orderEntity.getUuid();
        orderVo.mainStatus = orderEntity.getMainStatus();
        orderVo.subStatus = orderEntity.getSubStatus();
        orderVo.originAddress = orderEntity.getOriginAddress();
        orderVo.originDetailAddress = orderEntity.getOriginDetailAddress();
        orderVo.destAddress = orderEntity.getDestAddress();
        orderVo.destDetailAddress = orderEntity.getDestDetailAddress();
        // An order can arrive without a driver. In that case driver stays null and callers of
        // getDriver must check for it.
        if(orderEntity.getDriver() != null)
        {
            orderVo.driver = DriverVo.from(orderEntity.getDriver());
        }
        orderEntity.getTypeTime();
        // The comment view is built only when the entity carries an evaluation. Otherwise it stays
        // null.
        if(orderEntity.getComment()!= null)
        {
            orderVo.comment = OrderEvaluationVo.from(orderEntity.getComment());
        }
        if(orderEntity.getPassenger() != null)
        {
            PassengerVo.from(orderEntity.getPassenger());
        }
        orderEntity.getServiceFare();
        orderEntity.getRemark();
        orderVo.cancelReason = orderEntity.getCancelReason();
        orderVo.actualFare = orderEntity.getActualFare();
        orderVo.totalFare = orderEntity.getTotalFare();
        // The trip type code is mapped through CarType.fromCode. What an unknown code maps to
        // depends on that method.
        orderVo.tripType = CarType.fromCode(orderEntity.getTypeTrip());
        orderVo.couponFare = orderEntity.getCouponFare();
        orderVo.couponUuid = orderEntity.getCouponUuid();
        orderEntity.getPayType();
        orderEntity.getWaitDuration();
        // LatLng takes latitude before longitude, so the order of these two getters decides where
        // the point lands on the map.
        orderVo.origin = new LatLng(orderEntity.getOriginLat(),orderEntity.getOriginLng());
        orderVo.dest = new LatLng(orderEntity.getDestLat(),orderEntity.getDestLng());
        // A null departure time leaves departTime at 0 instead of failing on unboxing.
        if(orderEntity.getDeparTime() != null)
        {
            orderVo.departTime = orderEntity.getDeparTime();
        }
        return orderVo;
    }

    public Double getActualFare() {
        return actualFare;
    }

    /**
     * Returns null rather than text when no actual fare is known. A fare of 23.46 gives "23.5" in
     * the default locale.
     */
    public String getActualFareText() {
        if(actualFare != null)
        {
            return  String.format("%.01f",actualFare);
        }
        else
            return null;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public OrderEvaluationVo getComment() {
        return comment;
    }

    public Double getCouponFare() {
        return couponFare;
    }

    /**
     * Unlike getActualFareText, this does not check for null before formatting. A coupon fare of
     * 5.0 gives "5.0".
     */
    public String getCouponFareText() { return String.format("%.01f",couponFare); }

    public String getCouponUuid() {
        return couponUuid;
    }

    public long getDepartTime() {
        return departTime;
    }

    /**
     * Passes the stored value to TimeFormatter. That value is 0 when the entity had no departure
     * time.
     */
    public String getDepartTimeText(){
        return TimeFormatter.format(departTime);
    }

    public LatLng getDest() {
        return dest;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public String getDestAddress() {return destAddress; }

    public DriverVo getDriver() {
        return driver;
    }


    public Integer getMainStatus() {
        return mainStatus;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public String getOriginDetailAddress() {
        return originDetailAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    /**
     * Formats with one decimal in the default locale without a null check, so 36.0 gives "36.0".
     */
    public String getTotalFareText(){
        return  String.format("%.01f",totalFare);
    }
    public String getUuid() {
        return uuid;
    }

    public CarType getTripType() {
        return tripType;
    }
}
