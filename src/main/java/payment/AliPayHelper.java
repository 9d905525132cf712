package payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.Map;

import event.PayEvent;
import log.Logger;
import rx.Observable;
import util.SchedulerProvider;

/**
 * Pays an Alipay order string (from wallet/walletAliPay) through the Alipay SDK's PayTask and
 * reports the result as a PayEvent: 1 paid, 2 failed, 3 cancelled or not possible. The SDK is
 * looked up at run time; without it the payment is not started and PayEvent(3) is posted.
 */
public class AliPayHelper {

    private static final String PAY_TASK_CLASS = "com.alipay.sdk.app.PayTask";
    /**
     * resultStatus values of PayTask.payV2.
     */
    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELLED = "6001";

    private static AliPayHelper instance;
    private static Context context;

    /**
     * Like WechatPayHelper: one instance, and the latest caller's context is used for the pay
     * page and the toasts.
     */
    public static AliPayHelper getInstance(Context context) {
        AliPayHelper.context = context;
        if (instance == null) {
            synchronized (AliPayHelper.class) {
                if (instance == null) {
                    instance = new AliPayHelper();
                }
            }
        }
        return instance;
    }

    public void pay(String orderInfo) {
        // An empty order string is ignored and nothing is posted.
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        if (!(context instanceof Activity) || !isSdkAvailable()) {
            Toast.makeText(context, "暂不支持支付宝支付", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayEvent(3));
            return;
        }
        final Activity activity = (Activity) context;
        // PayTask blocks until the user leaves the pay page, so it runs off the main thread.
        Observable.fromCallable(() -> payV2(activity, orderInfo))
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onPayResult, this::onPayError);
    }

    private static boolean isSdkAvailable() {
        try {
            Class.forName(PAY_TASK_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String payV2(Activity activity, String orderInfo) throws Exception {
        Class<?> payTaskClass = Class.forName(PAY_TASK_CLASS);
        Object payTask = payTaskClass.getConstructor(Activity.class).newInstance(activity);
        Method payV2 = payTaskClass.getMethod("payV2", String.class, boolean.class);
        Map<?, ?> result = (Map<?, ?>) payV2.invoke(payTask, orderInfo, true);
        Object status = result == null ? null : result.get("resultStatus");
        return status == null ? "" : status.toString();
    }

    private void onPayResult(String resultStatus) {
        Logger.info("支付宝支付结果：" + resultStatus);
        if (STATUS_PAID.equals(resultStatus)) {
            EventBus.getDefault().post(new PayEvent(1));
        } else if (STATUS_CANCELLED.equals(resultStatus)) {
            EventBus.getDefault().post(new PayEvent(3));
        } else {
            EventBus.getDefault().post(new PayEvent(2));
        }
    }

    private void onPayError(Throwable throwable) {
        Logger.error(throwable);
        EventBus.getDefault().post(new PayEvent(2));
    }
}
