/*
 * Three payment-related POSTs: clearing an order's cached payment state, a payment callback for an
 * order, and system configuration parsed into LimitEntity; UrlConfig.communication() names this
 * interface's base as the common API.
 */
package net.ellazo;

import com.teldevia.passenger.data.entity.LimitEntity;

import retrofit2.http.POST;

public interface PaymentApi {

    @retrofit2.http.FormUrlEncoded
    @POST("order/removePayCache.yueyue")
    rx.Observable<String> removePayCache(@retrofit2.http.Field("orderUuid") String orderUuid);

    @retrofit2.http.FormUrlEncoded
    @POST("pay/callback")
    rx.Observable<String> payCallback(@retrofit2.http.Field("orderUuid") String orderUuid);

    @POST("getSysConfig.yueyue")
    rx.Observable<LimitEntity> getSysConfig();

}
