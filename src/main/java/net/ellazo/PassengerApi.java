/*
 * Declares the passenger app's general Retrofit calls: version check, verification code and login,
 * account removal, nearby cars, saved addresses, tag lists, airports, marketing activities,
 * business cities and feedback. Every method is an HTTP POST on a path relative to the Retrofit
 * instance's base URL. With FormUrlEncoded, each Field or FieldMap entry becomes a form key, and
 * methods without parameters carry no form annotation. Results come back as RxJava 1 Observables
 * holding the parsed response, and the request runs only once something subscribes.
 * sendIdentifyCode and login share the mobile key. login adds identifyCode, device details and an
 * optional position; lng and lat are boxed, so null leaves them out of the form.
 */
package net.ellazo;

import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.AirportEntity;
import com.teldevia.passenger.data.entity.CarEntity;
import com.teldevia.passenger.data.entity.CustomEntity;
import com.teldevia.passenger.data.entity.FeedbackEntity;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.data.entity.TagEntity;
import com.teldevia.passenger.data.entity.UpdateEntity;
import com.teldevia.view.admanager.AdEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

/**
 * 数据接口
 */

public interface PassengerApi {

    /**
     * 版本更新
     */
    @retrofit2.http.FormUrlEncoded
    @POST("version/check.yueyue")
    rx.Observable<UpdateEntity> checkVersion(@retrofit2.http.Field("platform") String platform,
                                      @retrofit2.http.Field("versionNo") String versionNo,
                                      @retrofit2.http.Field("appVer") String appVer);

    /**
     * 发送验证码
     */
    @retrofit2.http.FormUrlEncoded
    @POST("identifyCode/send.yueyue")
    rx.Observable<String> sendIdentifyCode(@retrofit2.http.Field("mobile") String mobile);

    /**
     * 登录
     */
    @retrofit2.http.FormUrlEncoded
    @POST("login/login.yueyue")
    rx.Observable<PassengerEntity> login(@retrofit2.http.Field("mobile") String mobile,
                                  @retrofit2.http.Field("identifyCode") String identifyCode,
                                  @retrofit2.http.Field("deviceType") int deviceType,
                                  @retrofit2.http.Field("deviceToken") String deviceToken,
                                  @retrofit2.http.Field("deviceVersion") String deviceVersion,
                                  @retrofit2.http.Field("appVersion") String appVersion,
                                  @retrofit2.http.Field("mac") String mac,
                                  @retrofit2.http.Field("imei") String imei,
                                  @retrofit2.http.Field("lng") Double lng,
                                  @retrofit2.http.Field("lat") Double lat);

    /**
     * 永久注销
     */
    @POST("token/user/del.yueyue")
    rx.Observable<String> deleteUser();

    /**
     * 查询周边车辆
     */
    @retrofit2.http.FormUrlEncoded
    @POST("map/around.yueyue")
    rx.Observable<List<CarEntity>> listNearbyCars(@retrofit2.http.Field("type") int type,
                                           @retrofit2.http.Field("lng") double lng,
                                           @retrofit2.http.Field("lat") double lat);

    /**
     * 地址接口--获取历史地址
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/address/info.yueyue")
    rx.Observable<AddressEntity> getAddress(@retrofit2.http.Field("type") int type);

    /**
     * 地址接口--添加地址
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/address/add.yueyue")
    rx.Observable<AddressEntity> addAddress(@retrofit2.http.Field("type") int type,
                                     @retrofit2.http.Field("province") String province,
                                     @retrofit2.http.Field("city") String city,
                                     @retrofit2.http.Field("address") String address,
                                     @retrofit2.http.Field("addressTitle") String addressTitle,
                                     @retrofit2.http.Field("lng") double lng,
                                     @retrofit2.http.Field("lat") double lat,
                                     @retrofit2.http.Field("adCode") String adCode);

    /**
     * 查询各类型订单取消理由
     */
    @POST("tag/cancelMsg.yueyue")
    rx.Observable<List<TagEntity>> listCancelTags();

    /**
     * 查询各类型订单留言消息（给司机留言）
     */
    @retrofit2.http.FormUrlEncoded
    @POST("tag/takemsg.yueyue")
    rx.Observable<List<TagEntity>> listTakeMsgTags(@retrofit2.http.Field("businessType") Integer businessType);

    /**
     * 查询评价
     */
    @POST("tag/evaluate.yueyue")
    rx.Observable<List<TagEntity>> listEvaluateTags();

    /**
     * 查询投诉
     */
    @POST("tag/complain.yueyue")
    rx.Observable<List<TagEntity>> listComplainTags();


    /**
     * 查询某机场地址
     */
    @retrofit2.http.FormUrlEncoded
    @POST("city/getAirport.yueyue")
    rx.Observable<List<AirportEntity>> listAirports(@retrofit2.http.Field("cityName") String cityName);


    /**
     * Fetches marketing activities for an area. businessType is a boxed Integer, so passing null
     * makes Retrofit leave it out of the form, while showType is a primitive int and is always
     * sent; for example, ("x", null, 1) posts only adCode and showType. The result is parsed as a
     * list of AdEntity from the ad manager package rather than a passenger entity.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("marketing/activity/list.yueyue")
    rx.Observable<List<AdEntity>> listActivities(@retrofit2.http.Field("adCode") String adCode,
                                          @retrofit2.http.Field("businessType") Integer businessType,
                                          @retrofit2.http.Field("showType") int showType);

    /**
     * Posts one activity identifier under the key activityUuid; only the Field key reaches the
     * server, not the parameter name actuuid. The response is typed as Object, so callers receive
     * whatever the converter produces and get no particular shape from the signature.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("marketing/activity/countActivity.yueyue")
    rx.Observable<Object> countActivity(@retrofit2.http.Field("activityUuid") String actuuid);

    /**
     * 业务城市查询
     */
    @POST("sysBusinessCity/list.yueyue")
    rx.Observable<String> listBusinessCities();

    /**
     * 获取意见反馈
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/feedback/list.yueyue")
    rx.Observable<List<FeedbackEntity>> listFeedback(@retrofit2.http.Field("nowPage") int nowPage);

    /**
     * 添加意见反馈
     */
    @retrofit2.http.FormUrlEncoded
    @POST("token/feedback/add.yueyue")
    rx.Observable<String> addFeedback(@retrofit2.http.Field("title") String title, @retrofit2.http.Field("content") String content);

    /**
     * Lists problem tags from a caller-built map: every entry is sent as its own form field, so
     * the keys must match what the endpoint reads. Retrofit rejects a null key or null value in a
     * FieldMap with an exception, so an absent filter must be removed from the map rather than set
     * to null. Unlike the other tag lookups, which return TagEntity lists, this one parses into
     * CustomEntity.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("tag/problem.yueyue")
    rx.Observable<List<CustomEntity>> listProblemTags(@retrofit2.http.FieldMap HashMap<String, String> map);
}
