package net.ellazo;

/**
 * 优惠券接口（基地址 passengerUrl）。优惠券列表和兑换在 PassengerUserApi 中，这里没有被调用的方法。
 */
public interface CouponApi {
}
