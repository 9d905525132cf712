/*
 * Static setters that assign each dependency into MainActivity's package-private fields; being in
 * the same package is what lets them reach those fields. Each call overwrites the previous value,
 * and the activity reads orderManager, requestManager, locationService and accountManager only
 * after injection in onCreate.
 */
package com.teldevia.passenger.module.home;

import account.AccountManager;

import location.AddressRepository;

import passenger.order.OrderManager;

import cache.CacheStore;

import app.order.repository.CachingOrderRepository;

/**
 * MainActivity注入器
 */
public final class MainActivityInjector {

    /**
     * 定位服务
     */
    public static void setLocationService(MainActivity target, AddressRepository locationService) {
        target.locationService = locationService;
    }

    /**
     * 订单管理
     */
    public static void setOrderManager(MainActivity target, OrderManager orderManager) {
        target.orderManager = orderManager;
    }

    /**
     * 请求管理
     */
    public static void setRequestManager(MainActivity target, CachingOrderRepository requestManager) {
        target.requestManager = requestManager;
    }

    /**
     * 城市管理
     */
    public static void setCityManager(MainActivity target, CacheStore cityManager) {
        target.cityManager = cityManager;
    }

    /**
     * 账户管理
     */
    public static void setAccountManager(MainActivity target, AccountManager accountManager) {
        target.accountManager = accountManager;
    }


}
