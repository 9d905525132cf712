package app.ride;

import com.amap.api.maps.model.LatLng;

/**
 * These fields are public static and non-final, so any code can change them.
 * AgreementPage.buildUrl reads appId on each call.
 */
public class ServiceConfig {

    //支持的用车类型
    public static CarType[] carTypes = new CarType[] {CarType.EXPRESS, CarType.SPECIAL};
    //默认的类型
    public static CarType defaultCarType = CarType.EXPRESS;

    // 渠道接口密钥
    public static String appSecret="YOUR_APP_SECRET";
    // 渠道ID
    public static String appId="YOUR_APP_ID";

    // 默认位置经纬度
    public static LatLng defaultLocation = new LatLng(25.102621, 104.920582);
}
