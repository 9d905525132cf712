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

import l6.l_2;
import l6.o_2;
import l6.q_2;

import okhttp3.MultipartBody;

/**
 * 乘客用户相关接口
 */

public interface PassengerUserApi {

    /**
     * 当前乘客信息
     */
    @o_2("user/info.yueyue")
    m6.d_2<PassengerEntity> getUserInfo();

    /**
     * 完善资料或变更用户信息
     */
    @l6.e_2
    @o_2("user/setInfo.yueyue")
    m6.d_2<String> setUserInfo(@l6.d_2 HashMap<String, Object> params);

    /**
     * 图片上传
     */
    @l_2
    @o_2("user/uploadImage.yueyue")
    m6.d_2<String> uploadImage(@q_2 MultipartBody.Part file);

    /**
     * 注销
     */
    @l6.e_2
    @o_2("login/logout.yueyue")
    m6.d_2<String> logout(@l6.d_2 HashMap<String, String> params);

    /**
     * 司机信息查询
     */
    @l6.e_2
    @o_2("driInfo.yueyue")
    m6.d_2<DriverDetailEntity> getDriverInfo(@l6.c_2("driverUuid") String driverId);

    /**
     * 司机评价查询
     */
    @l6.e_2
    @o_2("driEvaluateList.yueyue")
    m6.d_2<List<OrderEvaluationEntity>> listDriverEvaluations(@l6.c_2("driverUuid") String driUuid,
                                                              @l6.c_2("nowPage") int page);

    /**
     * 任务 - 主动评价司机
     */
    @l6.e_2
    @o_2("comment/add.yueyue")
    m6.d_2<String> addComment(@l6.c_2("orderUuid") String orderUuid,
                              @l6.c_2("comment") String comment,
                              @l6.c_2("commentStr") String commentStr,
                              @l6.c_2("score") double score);

    /**
     * 任务 - 尊享投诉
     */
    @l6.e_2
    @o_2("complaint/add.yueyue")
    m6.d_2<String> addComplaint(@l6.c_2("orderUuid") String orderUuid,
                                @l6.c_2("complaintStr") String complaintStr);

    /**
     * 我的发票 - 历史页面
     */
    @l6.e_2
    @o_2("wallet/listBillingHistory.yueyue")
    m6.d_2<List<InvoiceHistoryEntity>> listBillingHistory(@l6.c_2("nowPage") int page);

    /**
     * 我的充值记录
     */
    @l6.e_2
    @o_2("wallet/billingByCharge.yueyue")
    m6.d_2<List<BillingEntity>> listBillingByCharge(@l6.c_2("nowPage") int page);

    /**
     * 我的发票--场次记录
     */
    @l6.e_2
    @o_2("wallet/billingByRoute.yueyue")
    m6.d_2<List<BillingEntity>> listBillingByRoute(@l6.c_2("nowPage") int page);

    /**
     * 我的发票--缓存的开票信息查询
     */
    @l6.e_2
    @o_2("wallet/billing.yueyue")
    m6.d_2<String> billing(@l6.d_2 HashMap<String, Object> params);

    /**
     * 我的钱包- 我的账户 -交易明细
     */
    @l6.e_2
    @o_2("wallet/account.yueyue")
    m6.d_2<List<DetailsEntity>> listAccount(@l6.c_2("nowPage") int page);

    /**
     * 查询钱包
     */
    @o_2("wallet/getWallet.yueyue")
    m6.d_2<WalletEntity> getWallet();

    /**
     * 充值面额列表查询接口
     */
    @l6.e_2
    @o_2("wallet/listDenominations.yueyue")
    m6.d_2<List<MoneyEntity>> listDenominations(@l6.c_2("areaCode") String areaCode);

    /**
     * 微信充值，生成订单信息
     */
    @l6.e_2
    @o_2("wallet/walletWxPay.yueyue")
    m6.d_2<WechatEntity> walletWxPay(@l6.c_2("rechargeId") String rechargeId,
                                     @l6.c_2("spbillCreateIp") String spbillCreateIp);

    /**
     * 支付宝充值，生成订单信息
     */
    @l6.e_2
    @o_2("wallet/walletAliPay.yueyue")
    m6.d_2<String> walletAliPay(@l6.c_2("rechargeId") String rechargeId);

    /**
     * 任务 - 我的优惠券-可使用的
     * 查询乘客可用的优惠券
     *
     * @param tripType 订单类型
     */
    @l6.e_2
    @o_2("coupon/listUsable.yueyue")
    m6.d_2<List<CouponEntity>> listUsableCoupons(@l6.c_2("nowPage") int page,
                                                 @l6.c_2("tripType") Integer tripType);

    /**
     * 任务 - 兑换优惠券
     *
     * @param code 兑换码
     */
    @l6.e_2
    @o_2("drawCdkeyGift.yueyue")
    m6.d_2<String> drawCdkeyGift(@l6.c_2("code") String code);

    /**
     * 支付之前--请求sand生成支付串号
     */
    @l6.e_2
    @o_2("pay/sand/tradeUrl")
    m6.d_2<SandEntity> getSandTradeUrl(@l6.c_2("orderUuid") String orderUuid,
                                       @l6.c_2("couponUuid") String uuid,
                                       @l6.c_2("spbillCreateIp") String ip);

    /**
     * 在线支付，通过sand通道---测试通知接口
     */
    @o_2("pay/sand/test")
    m6.d_2<SandEntity> sandTest();

    /**
     * lng and lat are boxed Double, so either may be null, unlike the primitive coordinates
     * elsewhere in these interfaces. They go under "alarmLng" and "alarmLat", and longitude comes
     * first in both the argument list and the keys.
     */
    @l6.e_2
    @o_2("alarm/add.yueyue")
    m6.d_2<String> addAlarm(@l6.c_2("orderUuid") String orderUuid,
                            @l6.c_2("alarmLng") Double lng,
                            @l6.c_2("alarmLat") Double lat);

    /**
     * 我的消息
     *
     * @param areaID 市级编码
     */
    @l6.e_2
    @o_2("message/list.yueyue")
    m6.d_2<List<MessageEntity>> listMessages(@l6.c_2("nowPage") int page, @l6.c_2("areaID") String areaID);

    /**
     * The trip type goes under "typeTrip" here but under "tripType" in listUsableCoupons; each
     * string is literal and must stay as written. Unlike listUsableCoupons, there is no page
     * number, and type is a primitive int, so it always carries a value.
     */
    @l6.e_2
    @o_2("coupon/listPay.yueyue")
    m6.d_2<List<CouponEntity>> listCouponsForPay(@l6.c_2("typeTrip")int type, @l6.c_2("totalFare") double fare);

    /**
     * Every field is a String, including errorTime, so whoever calls this fixes the time format.
     * terminalID is written under "terminalId". Arguments are matched by position, so callers must
     * keep time, module, type, msg, terminal id and version in this order.
     */
    @l6.e_2
    @o_2("uploadErrorMsg.yueyue")
    m6.d_2<String> uploadErrorMsg(@l6.c_2("errorTime") String time,
                                  @l6.c_2("errorModule") String module,
                                  @l6.c_2("errorType") String type,
                                  @l6.c_2("errorMsg") String msg,
                                  @l6.c_2("terminalId") String terminalID,
                                  @l6.c_2("terminalVersion") String terminalVersion);
}
