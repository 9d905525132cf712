package app.ride;

/**
 * Result of a city service lookup. CITY_FAILED means the query failed, not that the city is
 * closed.
 */
public enum CityStatus{

    CITY_OPEN,//开通
    CITY_CLOSED,//未开通
    CITY_FAILED,//查询失败
}
