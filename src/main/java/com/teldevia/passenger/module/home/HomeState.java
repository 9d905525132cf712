package com.teldevia.passenger.module.home;

/**
 * 首页状态定义
 */
public enum HomeState {
    /**
     * 首页
     */
    HOME,

    /**
     * 确认
     */
    CONFIRM,

    /**
     * 等待中
     */
    WAITING
}
