/*
 * Starts WeChat app payments. getInstance prepares a WeChat API handle and returns one shared
 * helper, and pay copies a server-issued order into a PayReq and sends it. The context and API
 * handle are static and are set again on every getInstance call, so pay uses whatever the latest
 * call stored.
 */
package app.ride;

import android.content.Context;
import android.widget.Toast;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.WechatEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import event.PayEvent;

public class WechatPayHelper {
    private static WechatPayHelper instance;
    private static Context context;
    private static IWXAPI api;

    /**
     * Every call replaces context and api with a newly created and registered handle, even when
     * the helper already exists. The double-checked lock guards only the creation of the single
     * instance.
     */
    public static WechatPayHelper getInstance(Context context) {
        WechatPayHelper.context = context;
        String appKey=context.getResources().getString(R.string.app_config_wechat_app_key);
        api = WXAPIFactory.createWXAPI(context, appKey);
        api.registerApp(appKey);
        if (instance == null) {
            synchronized (WechatPayHelper.class) {
                if (instance == null) {
                    instance = new WechatPayHelper();

                }
            }
        }
        return instance;
    }

    public void pay(WechatEntity entity) {
        // A null entity is ignored, and no event is posted.
        if(entity==null){
            return;
        }

        // When WeChat is not installed, a toast is shown and a PayEvent with code 3 is posted on
        // the default EventBus. No request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context,"未安装微信，请先安装微信",Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayEvent(3));
            return;
        }


        //填写参数
        PayReq request = new PayReq();
        // Each field is copied unchanged from the entity into the request.
        request.appId = entity.getAppid();
        request.partnerId = entity.getPartnerid();
        request.prepayId = entity.getPrepayid();
        request.packageValue = entity.getPkg();
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimestamp();
        request.sign = entity.getSign();

        // sendReq hands the request to the WeChat app, and its boolean result is ignored.
        api.sendReq(request);
    }
}
