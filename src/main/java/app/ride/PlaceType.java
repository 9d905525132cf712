package app.ride;

/**
 * Roles an address can take when choosing or sending a ride.
 */
public enum PlaceType{

    HOME,//家
    COMPANY,//公司
    ORIGIN,//起点
    DESTINATION,//终点
    COMMON,//常用地址
    ORIGIN_NO_COMMON,//起始地址，显示地址，无常用地址
    DEST_NO_COMMON,//目标地址，无常用地址
    DEST_SEND,//下单目标地址
}
