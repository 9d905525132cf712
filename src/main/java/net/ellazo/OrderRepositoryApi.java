package net.ellazo;

/**
 * 订单仓库接口（基地址 passengerUrl）。订单请求都经 OrderApi 及各业务的接口发出，这里没有被调用的方法。
 */
public interface OrderRepositoryApi {
}
