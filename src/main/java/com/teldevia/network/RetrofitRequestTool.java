package com.teldevia.network;

import cache.CacheStore;

/**
 * 登录 token 的存取。ApiCreator 的拦截器在每个请求的 token 头里带上它。
 */
public final class RetrofitRequestTool {

    private static final String KEY_TOKEN = "RetrofitRequestTool#TOKEN";

    private RetrofitRequestTool() {
    }

    /**
     * Null when no passenger is logged in.
     */
    public static String getToken(CacheStore cacheStore) {
        return cacheStore.getObject(KEY_TOKEN, String.class);
    }

    /**
     * A null token removes the stored one (logout).
     */
    public static void saveToken(CacheStore cacheStore, String token) {
        cacheStore.put(KEY_TOKEN, token);
    }
}
