package settings;

import com.teldevia.passenger.data.entity.LimitEntity;

import net.ellazo.PaymentApi;
import rx.Observable;

/**
 * 支付结果回传（完成/取消）和系统行程限制配置。
 */
public class AppSettings {

    private final PaymentApi api;

    /**
     * The last trip limits the server gave, null until the first answer.
     */
    private LimitEntity tripLimit;

    public AppSettings(PaymentApi api) {
        this.api = api;
    }

    /**
     * 支付完成：通知服务端查询订单的支付结果。
     */
    public Observable<String> confirmPay(String orderUuid) {
        return api.payCallback(orderUuid);
    }

    /**
     * 支付取消：清除服务端的支付缓存。
     */
    public Observable<String> cancelPay(String orderUuid) {
        return api.removePayCache(orderUuid);
    }

    /**
     * 行程限制（最短/最长公里数、是否限同城）。Served from memory after the first answer unless
     * forceRefresh.
     */
    public Observable<LimitEntity> getConfig(boolean forceRefresh) {
        if (tripLimit != null && !forceRefresh) {
            return Observable.just(tripLimit);
        }
        return api.getSysConfig()
                .filter(limit -> limit != null)
                .doOnNext(limit -> tripLimit = limit);
    }
}
