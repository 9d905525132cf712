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

import l6.o_2;

/**
 * 数据接口
 */

public interface PassengerApi {

    /**
     * 版本更新
     */
    @l6.e_2
    @o_2("version/check.yueyue")
    m6.d_2<UpdateEntity> checkVersion(@l6.c_2("platform") String platform,
                                      @l6.c_2("versionNo") String versionNo,
                                      @l6.c_2("appVer") String appVer);

    /**
     * 发送验证码
     */
    @l6.e_2
    @o_2("identifyCode/send.yueyue")
    m6.d_2<String> sendIdentifyCode(@l6.c_2("mobile") String mobile);

    /**
     * 登录
     */
    @l6.e_2
    @o_2("login/login.yueyue")
    m6.d_2<PassengerEntity> login(@l6.c_2("mobile") String mobile,
                                  @l6.c_2("identifyCode") String identifyCode,
                                  @l6.c_2("deviceType") int deviceType,
                                  @l6.c_2("deviceToken") String deviceToken,
                                  @l6.c_2("deviceVersion") String deviceVersion,
                                  @l6.c_2("appVersion") String appVersion,
                                  @l6.c_2("mac") String mac,
                                  @l6.c_2("imei") String imei,
                                  @l6.c_2("lng") Double lng,
                                  @l6.c_2("lat") Double lat);

    /**
     * 永久注销
     */
    @o_2("token/user/del.yueyue")
    m6.d_2<String> deleteUser();

    /**
     * 查询周边车辆
     */
    @l6.e_2
    @o_2("map/around.yueyue")
    m6.d_2<List<CarEntity>> listNearbyCars(@l6.c_2("type") int type,
                                           @l6.c_2("lng") double lng,
                                           @l6.c_2("lat") double lat);

    /**
     * 地址接口--获取历史地址
     */
    @l6.e_2
    @o_2("token/address/info.yueyue")
    m6.d_2<AddressEntity> getAddress(@l6.c_2("type") int type);

    /**
     * 地址接口--添加地址
     */
    @l6.e_2
    @o_2("token/address/add.yueyue")
    m6.d_2<AddressEntity> addAddress(@l6.c_2("type") int type,
                                     @l6.c_2("province") String province,
                                     @l6.c_2("city") String city,
                                     @l6.c_2("address") String address,
                                     @l6.c_2("addressTitle") String addressTitle,
                                     @l6.c_2("lng") double lng,
                                     @l6.c_2("lat") double lat,
                                     @l6.c_2("adCode") String adCode);

    /**
     * 查询各类型订单取消理由
     */
    @o_2("tag/cancelMsg.yueyue")
    m6.d_2<List<TagEntity>> listCancelTags();

    /**
     * 查询各类型订单留言消息（给司机留言）
     */
    @l6.e_2
    @o_2("tag/takemsg.yueyue")
    m6.d_2<List<TagEntity>> listTakeMsgTags(@l6.c_2("businessType") Integer businessType);

    /**
     * 查询评价
     */
    @o_2("tag/evaluate.yueyue")
    m6.d_2<List<TagEntity>> listEvaluateTags();

    /**
     * 查询投诉
     */
    @o_2("tag/complain.yueyue")
    m6.d_2<List<TagEntity>> listComplainTags();


    /**
     * 查询某机场地址
     */
    @l6.e_2
    @o_2("city/getAirport.yueyue")
    m6.d_2<List<AirportEntity>> listAirports(@l6.c_2("cityName") String cityName);


    /**
     * businessType is an Integer, so callers may pass null; showType is an int and always carries
     * a number. Each argument is tied to the string written beside it, not to its Java name.
     */
    @l6.e_2
    @o_2("marketing/activity/list.yueyue")
    m6.d_2<List<AdEntity>> listActivities(@l6.c_2("adCode") String adCode,
                                          @l6.c_2("businessType") Integer businessType,
                                          @l6.c_2("showType") int showType);

    /**
     * The annotation carries "activityUuid" while the Java parameter is named actuuid; keep the
     * string as written. The response is typed Object, so this declaration gives callers no fixed
     * body shape.
     */
    @l6.e_2
    @o_2("marketing/activity/countActivity.yueyue")
    m6.d_2<Object> countActivity(@l6.c_2("activityUuid") String actuuid);

    /**
     * 业务城市查询
     */
    @o_2("sysBusinessCity/list.yueyue")
    m6.d_2<String> listBusinessCities();

    /**
     * 获取意见反馈
     */
    @l6.e_2
    @o_2("token/feedback/list.yueyue")
    m6.d_2<List<FeedbackEntity>> listFeedback(@l6.c_2("nowPage") int nowPage);

    /**
     * 添加意见反馈
     */
    @l6.e_2
    @o_2("token/feedback/add.yueyue")
    m6.d_2<String> addFeedback(@l6.c_2("title") String title, @l6.c_2("content") String content);

    /**
     * Unlike the other methods here, this takes one HashMap of strings instead of named arguments.
     * Each caller decides which keys are present, and nothing in this interface checks them.
     */
    @l6.e_2
    @o_2("tag/problem.yueyue")
    m6.d_2<List<CustomEntity>> listProblemTags(@l6.d_2 HashMap<String, String> map);
}
