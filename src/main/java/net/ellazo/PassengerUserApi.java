/*
 * Declares the signed-in passenger's Retrofit calls: profile read and update, image upload,
 * logout, driver details and reviews, rating and complaints, invoice and billing history, wallet
 * balance, recharge amounts and recharge orders through WeChat and Alipay, coupons, Sand payment,
 * alarms, messages and client error reports. Each is a POST relative to the Retrofit base URL that
 * returns an RxJava 1 Observable. uploadImage is the only multipart request, sending one
 * MultipartBody.Part; the rest use form fields, field maps or no parameters. Paged lists send
 * their page number as nowPage, and setUserInfo, logout and billing take HashMaps whose entries
 * each become a form field. The two pay/sand paths have no .yueyue suffix, unlike every other path
 * here.
 */
package net.ellazo;

import com.teldevia.passenger.data.entity.BillingEntity;
import com.teldevia.passenger.data.entity.CouponEntity;
import com.teldevia.passenger.data.entity.DetailsEntity;
import com.teldevia.passenger.data.entity.DriverDetailEntity;
import com.teldevia.passenger.data.entity.InvoiceHistoryEntity;
import com.teldevia.passenger.data.entity.MessageEntity;
import com.teldevia.passenger.data.entity.MoneyEntity;
import com.teldevia.passenger.data.entity.OrderEvaluationEntity;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.data.entity.WalletEntity;
import com.teldevia.passenger.data.entity.WechatEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

/**
 * 乘客用户相关接口
 */

public interface PassengerUserApi {

    /**
     * 当前乘客信息
     */
    @POST("user/info.yueyue")
    rx.Observable<PassengerEntity> getUserInfo();

    /**
     * 完善资料或变更用户信息
     */
    @retrofit2.http.FormUrlEncoded
    @POST("user/setInfo.yueyue")
    rx.Observable<String> setUserInfo(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 图片上传
     */
    @Multipart
    @POST("user/uploadImage.yueyue")
    rx.Observable<String> uploadImage(@Part MultipartBody.Part file);

    /**
     * 注销
     */
    @retrofit2.http.FormUrlEncoded
    @POST("login/logout.yueyue")
    rx.Observable<String> logout(@retrofit2.http.FieldMap HashMap<String, String> params);

    /**
     * 司机信息查询
     */
    @retrofit2.http.FormUrlEncoded
    @POST("driInfo.yueyue")
    rx.Observable<DriverDetailEntity> getDriverInfo(@retrofit2.http.Field("driverUuid") String driverId);

    /**
     * 司机评价查询
     */
    @retrofit2.http.FormUrlEncoded
    @POST("driEvaluateList.yueyue")
    rx.Observable<List<OrderEvaluationEntity>> listDriverEvaluations(@retrofit2.http.Field("driverUuid") String driUuid,
                                                              @retrofit2.http.Field("nowPage") int page);

    /**
     * 任务 - 主动评价司机
     */
    @retrofit2.http.FormUrlEncoded
    @POST("comment/add.yueyue")
    rx.Observable<String> addComment(@retrofit2.http.Field("orderUuid") String orderUuid,
                              @retrofit2.http.Field("comment") String comment,
                              @retrofit2.http.Field("commentStr") String commentStr,
                              @retrofit2.http.Field("score") double score);

    /**
     * 任务 - 尊享投诉
     */
    @retrofit2.http.FormUrlEncoded
    @POST("complaint/add.yueyue")
    rx.Observable<String> addComplaint(@retrofit2.http.Field("orderUuid") String orderUuid,
                                @retrofit2.http.Field("complaintStr") String complaintStr);

    /**
     * 我的发票 - 历史页面
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/listBillingHistory.yueyue")
    rx.Observable<List<InvoiceHistoryEntity>> listBillingHistory(@retrofit2.http.Field("nowPage") int page);

    /**
     * 我的充值记录
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/billingByCharge.yueyue")
    rx.Observable<List<BillingEntity>> listBillingByCharge(@retrofit2.http.Field("nowPage") int page);

    /**
     * 我的发票--场次记录
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/billingByRoute.yueyue")
    rx.Observable<List<BillingEntity>> listBillingByRoute(@retrofit2.http.Field("nowPage") int page);

    /**
     * 我的发票--缓存的开票信息查询
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/billing.yueyue")
    rx.Observable<String> billing(@retrofit2.http.FieldMap HashMap<String, Object> params);

    /**
     * 我的钱包- 我的账户 -交易明细
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/account.yueyue")
    rx.Observable<List<DetailsEntity>> listAccount(@retrofit2.http.Field("nowPage") int page);

    /**
     * 查询钱包
     */
    @POST("wallet/getWallet.yueyue")
    rx.Observable<WalletEntity> getWallet();

    /**
     * 充值面额列表查询接口
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/listDenominations.yueyue")
    rx.Observable<List<MoneyEntity>> listDenominations(@retrofit2.http.Field("areaCode") String areaCode);

    /**
     * 微信充值，生成订单信息
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/walletWxPay.yueyue")
    rx.Observable<WechatEntity> walletWxPay(@retrofit2.http.Field("rechargeId") String rechargeId,
                                     @retrofit2.http.Field("spbillCreateIp") String spbillCreateIp);

    /**
     * 支付宝充值，生成订单信息
     */
    @retrofit2.http.FormUrlEncoded
    @POST("wallet/walletAliPay.yueyue")
    rx.Observable<String> walletAliPay(@retrofit2.http.Field("rechargeId") String rechargeId);

    /**
     * 任务 - 我的优惠券-可使用的
     * 查询乘客可用的优惠券
     *
     * @param tripType 订单类型
     */
    @retrofit2.http.FormUrlEncoded
    @POST("coupon/listUsable.yueyue")
    rx.Observable<List<CouponEntity>> listUsableCoupons(@retrofit2.http.Field("nowPage") int page,
                                                 @retrofit2.http.Field("tripType") Integer tripType);

    /**
     * 任务 - 兑换优惠券
     *
     * @param code 兑换码
     */
    @retrofit2.http.FormUrlEncoded
    @POST("drawCdkeyGift.yueyue")
    rx.Observable<String> drawCdkeyGift(@retrofit2.http.Field("code") String code);

    /**
     * 支付之前--请求sand生成支付串号
     */
    @retrofit2.http.FormUrlEncoded
    @POST("pay/sand/tradeUrl")
    rx.Observable<SandEntity> getSandTradeUrl(@retrofit2.http.Field("orderUuid") String orderUuid,
                                       @retrofit2.http.Field("couponUuid") String uuid,
                                       @retrofit2.http.Field("spbillCreateIp") String ip);

    /**
     * 在线支付，通过sand通道---测试通知接口
     */
    @POST("pay/sand/test")
    rx.Observable<SandEntity> sandTest();

    /**
     * Reports an alarm for an order. The position is boxed Double, so when no location is
     * available the caller can pass null and Retrofit omits alarmLng and alarmLat, sending only
     * orderUuid. The parameter order is longitude before latitude, so two positional Double
     * arguments swapped by mistake still compile.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("alarm/add.yueyue")
    rx.Observable<String> addAlarm(@retrofit2.http.Field("orderUuid") String orderUuid,
                            @retrofit2.http.Field("alarmLng") Double lng,
                            @retrofit2.http.Field("alarmLat") Double lat);

    /**
     * 我的消息
     *
     * @param areaID 市级编码
     */
    @retrofit2.http.FormUrlEncoded
    @POST("message/list.yueyue")
    rx.Observable<List<MessageEntity>> listMessages(@retrofit2.http.Field("nowPage") int page, @retrofit2.http.Field("areaID") String areaID);

    /**
     * Lists coupons usable for paying a given amount, sending the trip type as typeTrip and the
     * amount as totalFare. Both are primitives, so both are always present; the double is written
     * in Java's default text form, so 30 is sent as "30.0" and 25.5 as "25.5". Unlike
     * listUsableCoupons, this call takes no page number.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("coupon/listPay.yueyue")
    rx.Observable<List<CouponEntity>> listCouponsForPay(@retrofit2.http.Field("typeTrip")int type, @retrofit2.http.Field("totalFare") double fare);

    /**
     * Uploads a client error report. All six values are Strings, so the caller formats errorTime
     * itself, and any null argument is dropped from the form rather than sent empty. The Java
     * parameter names differ from the keys (time becomes errorTime, terminalID becomes
     * terminalId); only the Field keys reach the server.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("uploadErrorMsg.yueyue")
    rx.Observable<String> uploadErrorMsg(@retrofit2.http.Field("errorTime") String time,
                                  @retrofit2.http.Field("errorModule") String module,
                                  @retrofit2.http.Field("errorType") String type,
                                  @retrofit2.http.Field("errorMsg") String msg,
                                  @retrofit2.http.Field("terminalId") String terminalID,
                                  @retrofit2.http.Field("terminalVersion") String terminalVersion);
}
