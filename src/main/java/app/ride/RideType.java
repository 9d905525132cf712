package app.ride;

/**
 * 用车业务
 */

public enum RideType{

    /**
     * Business line of an order, separate from the vehicle class in CarType.
     */
    COMMON,//普通
    RENT,//租车
    TRANSFER//接送机
}
