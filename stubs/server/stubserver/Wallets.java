// Stand-in for the backend's wallet: balance and account flows, recharge orders (paid only by a test's call),
// coupons (welcome pack, redeem codes, use on orders), invoiceable trips and recharges, invoice requests.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The wallet, coupon and invoice endpoints of PassengerUserApi.
 */
public class Wallets {

    private static final long DAY = 24 * 3600 * 1000L;

    private final State state;

    Wallets(State state) {
        this.state = state;
    }

    void register(HttpFront http) {
        http.route("token/wallet/getWallet.yueyue", this::getWallet);
        http.route("token/wallet/listDenominations.yueyue", this::listDenominations);
        http.route("token/wallet/walletWxPay.yueyue", c -> wechatOrder(c));
        http.route("token/wallet/walletAliPay.yueyue", c -> alipayOrder(c));
        http.route("token/wallet/account.yueyue", this::listAccount);
        http.route("token/coupon/listUsable.yueyue", this::listUsable);
        http.route("token/coupon/listPay.yueyue", this::listForPay);
        http.route("token/drawCdkeyGift.yueyue", this::drawCdkey);
        http.route("token/wallet/billingByRoute.yueyue", this::billingByRoute);
        http.route("token/wallet/billingByCharge.yueyue", this::billingByCharge);
        http.route("token/wallet/billing.yueyue", this::applyInvoice);
        http.route("token/wallet/listBillingHistory.yueyue", this::invoiceHistory);
    }

    /** 新用户礼包：两张券和一条消息 */
    void welcome(Records.Passenger p) {
        long now = state.now();
        Records.Coupon cash = newCoupon(p.uuid, "新人立减券", 1, 5.0, null, null, 0, now, now + 30 * DAY);
        cash.instruction = "新用户专享，全部业务可用";
        Records.Coupon discount = newCoupon(p.uuid, "快车八五折券", 2, null, 8.5, 10.0, 10, now, now + 30 * DAY);
        discount.typeTrips = new HashSet<>(Collections.singletonList(Catalog.EXPRESS));
        discount.instruction = "快车订单满10元可用，最高抵扣10元";
        state.notify(p.uuid, "新人礼包已到账", "两张优惠券已放入您的钱包，快去使用吧。", null);
    }

    Records.Coupon newCoupon(String owner, String name, int type, Double money, Double discount, Double highest,
                             double astrict, long from, long to) {
        Records.Coupon c = new Records.Coupon();
        c.uuid = state.id("coupon");
        c.ownerUuid = owner;
        c.name = name;
        c.type = type;
        c.money = money;
        c.discount = discount;
        c.highestMoney = highest;
        c.astrict = astrict;
        c.validFrom = from;
        c.validTo = to;
        state.coupons.put(c.uuid, c);
        return c;
    }

    /** A cash coupon from a campaign, valid 30 days from now; returns its uuid. */
    String giveCoupon(String passengerUuid, String name, double money) {
        synchronized (state) {
            long now = state.now();
            return newCoupon(passengerUuid, name, 1, money, null, null, 0, now, now + 30 * DAY).uuid;
        }
    }

    /** The passenger's coupons usable on a trip of that type and fare, the largest saving first. */
    List<Records.Coupon> usable(String passengerUuid, Integer typeTrip, double fare) {
        List<Records.Coupon> list = new ArrayList<>();
        long now = state.now();
        for (Records.Coupon c : state.coupons.values()) {
            if (!passengerUuid.equals(c.ownerUuid)) continue;
            boolean ok = typeTrip == null
                    ? c.usedOrderUuid == null && now >= c.validFrom && now <= c.validTo
                    : c.usableFor(typeTrip, fare, now);
            if (ok) list.add(c);
        }
        final double f = fare;
        list.sort((a, b) -> Double.compare(b.deduction(f > 0 ? f : 1000), a.deduction(f > 0 ? f : 1000)));
        return list;
    }

    /** The coupon a passenger chose for an order, checked; ApiError when it can't be used. */
    Records.Coupon couponFor(String passengerUuid, String couponUuid, int typeTrip, double fare) throws ApiError {
        Records.Coupon c = state.coupons.get(couponUuid);
        if (c == null || !passengerUuid.equals(c.ownerUuid)) throw ApiError.refused("优惠券不存在");
        if (c.usedOrderUuid != null) throw ApiError.refused("优惠券已使用");
        if (!c.usableFor(typeTrip, fare, state.now())) throw ApiError.refused("该订单不满足优惠券使用条件");
        return c;
    }

    private Object getWallet(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        synchronized (state) {
            JSONObject o = Records.obj();
            o.put("balance", Fares.round(me.balance));
            o.put("canBillFare", Fares.money(invoiceable(me.uuid, 1) + invoiceable(me.uuid, 2)));
            o.put("couponCount", usable(me.uuid, null, 0).size());
            return o;
        }
    }

    private double invoiceable(String passengerUuid, int type) {
        double sum = 0;
        if (type == 1) {
            for (Records.Order o : routeBills(passengerUuid)) sum += o.actualFare;
        } else {
            for (Records.Recharge r : chargeBills(passengerUuid)) sum += r.money;
        }
        return Fares.round(sum);
    }

    private Object listDenominations(HttpFront.Call c) throws ApiError {
        c.me();
        JSONArray a = new JSONArray();
        for (double[] d : Catalog.DENOMINATIONS) {
            JSONObject o = Records.obj();
            o.put("uuid", "denomination-" + (int) d[0]);
            o.put("money", d[0]);
            o.put("gift", d[1]);
            o.put("passengerRechargeUuid", Catalog.rechargeRuleUuid(d[0]));
            a.add(o);
        }
        return a;
    }

    private Records.Recharge newRecharge(Records.Passenger me, String ruleUuid, String channel) throws ApiError {
        for (double[] d : Catalog.DENOMINATIONS) {
            String rule = Catalog.rechargeRuleUuid(d[0]);
            if (rule.equals(ruleUuid) || ("denomination-" + (int) d[0]).equals(ruleUuid)) {
                synchronized (state) {
                    Records.Recharge r = new Records.Recharge();
                    r.uuid = state.id("recharge");
                    r.passengerUuid = me.uuid;
                    r.ruleUuid = rule;
                    r.money = d[0];
                    r.gift = d[1];
                    r.channel = channel;
                    r.createTime = state.now();
                    state.recharges.put(r.uuid, r);
                    return r;
                }
            }
        }
        throw ApiError.refused("充值面额不存在");
    }

    /** 微信充值：生成待支付的充值单，prepayid 即充值单号 */
    private Object wechatOrder(HttpFront.Call c) throws ApiError {
        Records.Recharge r = newRecharge(c.me(), c.form.str("rechargeId"), "wechat");
        JSONObject o = Records.obj();
        o.put("appid", state.appId);
        o.put("partnerid", "stub-partner");
        o.put("prepayid", r.uuid);
        o.put("pkg", "Sign=WXPay");
        o.put("noncestr", Integer.toHexString(r.uuid.hashCode()));
        o.put("timestamp", String.valueOf(r.createTime / 1000));
        // The sign here is only a hex hash of the recharge uuid joined with the amount, and
        // noncestr is a hex hash of the uuid, so both come out the same every time for one order.
        // WeChat Pay's APP payment sign is a signature over all the parameters made with the
        // merchant key, its nonce is a random string, and the prepay id is issued by WeChat's
        // order API rather than taken from the merchant's own order number.
        o.put("sign", Integer.toHexString((r.uuid + r.money).hashCode()).toUpperCase());
        return o;
    }

    /** 支付宝充值：返回订单串，out_trade_no 即充值单号 */
    private Object alipayOrder(HttpFront.Call c) throws ApiError {
        Records.Recharge r = newRecharge(c.me(), c.form.str("rechargeId"), "alipay");
        // This order string carries only app_id, method, out_trade_no, total_amount and subject,
        // with no sign, sign_type, charset, timestamp or version. Alipay's app payment order
        // string is signed, and it puts out_trade_no, total_amount and subject inside a
        // biz_content parameter.
        return "app_id=" + state.appId + "&method=alipay.trade.app.pay&out_trade_no=" + r.uuid
                + "&total_amount=" + Fares.money(r.money) + "&subject=" + "账户充值";
    }

    /** The last recharge order a passenger created, or null. */
    public String lastRecharge(String mobile) {
        synchronized (state) {
            String uuid = state.passengerByMobile.get(mobile);
            String last = null;
            for (Records.Recharge r : state.recharges.values()) {
                if (r.passengerUuid.equals(uuid)) last = r.uuid;
            }
            return last;
        }
    }

    /** A test's payment of a recharge order: credits money and gift, records the flows. */
    public double markRechargePaid(String rechargeUuid) throws ApiError {
        synchronized (state) {
            Records.Recharge r = state.recharges.get(rechargeUuid);
            if (r == null) throw ApiError.refused("充值单不存在: " + rechargeUuid);
            if (r.paid) throw ApiError.refused("充值单已支付");
            Records.Passenger p = state.passengers.get(r.passengerUuid);
            if (p == null) throw ApiError.refused("乘客不存在");
            r.paid = true;
            r.payTime = state.now();
            p.balance = Fares.round(p.balance + r.money + r.gift);
            addFlow(p.uuid, 1, r.money, (r.channel.equals("wechat") ? "微信" : "支付宝") + "充值");
            if (r.gift > 0) addFlow(p.uuid, 1, r.gift, "充值赠送");
            state.notify(p.uuid, "充值成功", "您已成功充值" + Fares.money(r.money) + "元"
                    + (r.gift > 0 ? "，赠送" + Fares.money(r.gift) + "元" : "") + "。", null);
            return p.balance;
        }
    }

    void addFlow(String passengerUuid, int type, double amount, String remark) {
        Records.Flow f = new Records.Flow();
        f.type = type;
        f.amount = Fares.round(amount);
        f.remark = remark;
        f.createTime = state.now();
        state.flowsOf(passengerUuid).add(f);
    }

    private Object listAccount(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            List<Records.Flow> list = new ArrayList<>(state.flowsOf(me.uuid));
            Collections.reverse(list);
            JSONArray a = new JSONArray();
            for (Records.Flow f : State.page(list, page)) a.add(f.toJson());
            return a;
        }
    }

    private Object listUsable(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        Integer tripType = c.form.optInt("tripType");
        synchronized (state) {
            List<Records.Coupon> list = new ArrayList<>();
            for (Records.Coupon cp : usable(me.uuid, null, 0)) {
                if (tripType == null || cp.typeTrips == null || cp.typeTrips.contains(tripType)) list.add(cp);
            }
            JSONArray a = new JSONArray();
            for (Records.Coupon cp : State.page(list, page)) a.add(cp.toJson());
            return a;
        }
    }

    private Object listForPay(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int typeTrip = c.form.integer("typeTrip");
        double fare = c.form.dbl("totalFare");
        synchronized (state) {
            JSONArray a = new JSONArray();
            for (Records.Coupon cp : usable(me.uuid, typeTrip, fare)) {
                // money: what the coupon takes off this fare (a discount's too), which the pay panel subtracts
                JSONObject j = cp.toJson();
                j.put("money", cp.deduction(fare));
                a.add(j);
            }
            return a;
        }
    }

    /** 兑换码：错误 60001，已兑换 60002，过期 60003，领完 60004，未开始 60005，仅限新用户 60008 */
    private Object drawCdkey(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String code = c.form.str("code").trim().toUpperCase();
        synchronized (state) {
            Catalog.CdKey key = null;
            for (Catalog.CdKey k : Catalog.CDKEYS) {
                if (k.code.equals(code)) key = k;
            }
            if (key == null) throw new ApiError(ApiError.CDKEY_WRONG, "兑换码错误");
            long now = state.now();
            long from = state.startedAt + key.fromDays * DAY;
            long to = state.startedAt + key.toDays * DAY;
            if (now < from) throw new ApiError(ApiError.CDKEY_NOT_STARTED, "兑换活动尚未开始");
            if (now > to) throw new ApiError(ApiError.CDKEY_EXPIRED, "兑换码已过期");
            if (state.cdkeyRedeemed.contains(code + ":" + me.uuid)) {
                throw new ApiError(ApiError.CDKEY_USED, "您已兑换过该兑换码");
            }
            int uses = state.cdkeyUses.containsKey(code) ? state.cdkeyUses.get(code) : 0;
            if (key.limit > 0 && uses >= key.limit) throw new ApiError(ApiError.CDKEY_EXHAUSTED, "兑换码已被领完");
            if (key.newUsersOnly && hasPaidOrder(me.uuid)) {
                throw new ApiError(ApiError.CDKEY_NEW_USERS_ONLY, "该兑换码仅限新用户使用");
            }
            state.cdkeyUses.put(code, uses + 1);
            state.cdkeyRedeemed.add(code + ":" + me.uuid);
            Records.Coupon cp = newCoupon(me.uuid, key.couponName, 1, key.money, null, null, 0, now, now + 30 * DAY);
            cp.instruction = "兑换码 " + code + " 兑换所得";
            return "兑换成功，" + Fares.money(key.money) + "元优惠券已放入钱包";
        }
    }

    private boolean hasPaidOrder(String passengerUuid) {
        for (Records.Order o : state.orders.values()) {
            if (passengerUuid.equals(o.passengerUuid) && o.payTime > 0) return true;
        }
        return false;
    }

    /** Paid trips (and paid cancel fees) not yet invoiced, newest first. */
    private List<Records.Order> routeBills(String passengerUuid) {
        List<Records.Order> list = new ArrayList<>();
        for (Records.Order o : state.orders.values()) {
            if (passengerUuid.equals(o.passengerUuid) && o.payTime > 0 && !o.invoiced
                    && o.actualFare != null && o.actualFare > 0) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private List<Records.Recharge> chargeBills(String passengerUuid) {
        List<Records.Recharge> list = new ArrayList<>();
        for (Records.Recharge r : state.recharges.values()) {
            if (passengerUuid.equals(r.passengerUuid) && r.paid && !r.invoiced) list.add(r);
        }
        Collections.reverse(list);
        return list;
    }

    private Object billingByRoute(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            JSONArray a = new JSONArray();
            for (Records.Order o : State.page(routeBills(me.uuid), page)) {
                JSONObject b = Records.obj();
                b.put("uuid", o.uuid);
                b.put("orderUuid", o.uuid);
                b.put("type", 1);
                b.put("typeTrip", o.typeTrip);
                b.put("typeTime", o.typeTime);
                b.put("deparTime", o.departTime);
                b.put("originAddress", o.originAddress);
                b.put("destAddress", o.destAddress);
                b.put("money", o.actualFare);
                b.put("totalFare", o.totalFare);
                b.put("actualFare", o.actualFare);
                b.put("payType", o.payType);
                b.put("remark", o.mainStatus == 5 ? "取消费" : Catalog.TYPE_NAMES.get(o.typeTrip));
                b.put("createdOn", o.createTime);
                a.add(b);
            }
            return a;
        }
    }

    private Object billingByCharge(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            JSONArray a = new JSONArray();
            for (Records.Recharge r : State.page(chargeBills(me.uuid), page)) {
                JSONObject b = Records.obj();
                b.put("uuid", r.uuid);
                b.put("orderUuid", null);
                b.put("type", 2);
                b.put("typeTrip", 0);
                b.put("deparTime", 0);
                b.put("money", r.money);
                b.put("totalFare", r.money);
                b.put("actualFare", r.money);
                b.put("payType", r.channel.equals("wechat") ? 1 : 2);
                b.put("remark", (r.channel.equals("wechat") ? "微信" : "支付宝") + "充值");
                b.put("createdOn", r.payTime);
                a.add(b);
            }
            return a;
        }
    }

    /** 申请发票：所选行程或充值须可开票且合计等于 money；提交后不再可开 */
    private Object applyInvoice(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int type = c.form.integer("type");
        if (type != 1 && type != 2) throw ApiError.malformed("type 取值为 1 或 2");
        double money = c.form.dbl("money");
        String ids = c.form.str("orderIds");
        String header = c.form.str("header");
        String recipient = c.form.str("recipient");
        String mobile = c.form.str("mobile");
        String detailAddress = c.form.str("detailAddress");
        synchronized (state) {
            double sum = 0;
            List<String> itemIds = new ArrayList<>();
            for (String id : Arrays.asList(ids.split(","))) {
                id = id.trim();
                if (id.isEmpty()) continue;
                if (type == 1) {
                    Records.Order o = state.orders.get(id);
                    if (o == null || !me.uuid.equals(o.passengerUuid) || o.payTime == 0 || o.actualFare == null) {
                        throw ApiError.refused("行程不可开票: " + id);
                    }
                    if (o.invoiced) throw ApiError.refused("行程已开过发票: " + id);
                    sum += o.actualFare;
                } else {
                    Records.Recharge r = state.recharges.get(id);
                    if (r == null || !me.uuid.equals(r.passengerUuid) || !r.paid) {
                        throw ApiError.refused("充值记录不可开票: " + id);
                    }
                    if (r.invoiced) throw ApiError.refused("充值记录已开过发票: " + id);
                    sum += r.money;
                }
                itemIds.add(id);
            }
            if (itemIds.isEmpty()) throw ApiError.malformed("请选择开票的行程或充值记录");
            if (Math.abs(Fares.round(sum) - money) > 0.05) {
                throw ApiError.refused("开票金额与所选记录不符，应为" + Fares.money(sum) + "元");
            }
            for (String id : itemIds) {
                if (type == 1) state.orders.get(id).invoiced = true;
                else state.recharges.get(id).invoiced = true;
            }
            Records.Invoice inv = new Records.Invoice();
            inv.uuid = state.id("invoice");
            inv.passengerUuid = me.uuid;
            inv.type = type;
            inv.money = Fares.round(sum);
            inv.content = c.form.opt("content");
            inv.header = header;
            inv.recipient = recipient;
            inv.mobile = mobile;
            inv.area = c.form.opt("area");
            inv.detailAddress = detailAddress;
            inv.itemIds = itemIds;
            inv.createTime = state.now();
            state.invoices.add(inv);
            return "发票申请已提交";
        }
    }

    /** Ships the latest invoice not yet sent: status 2 (已寄出) with a logistics number. */
    public void shipInvoice(String mobile, String company, String trackingNo) throws ApiError {
        synchronized (state) {
            String uuid = state.passengerByMobile.get(mobile);
            for (int i = state.invoices.size() - 1; i >= 0; i--) {
                Records.Invoice inv = state.invoices.get(i);
                if (inv.passengerUuid.equals(uuid) && inv.status < 2) {
                    inv.status = 2;
                    inv.logisticsCompany = company;
                    inv.logisticsOrderNo = trackingNo;
                    state.notify(uuid, "发票已寄出", company + " " + trackingNo, null);
                    return;
                }
            }
            throw ApiError.refused("没有待寄出的发票");
        }
    }

    private Object invoiceHistory(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            List<Records.Invoice> mine = new ArrayList<>();
            for (Records.Invoice inv : state.invoices) {
                if (inv.passengerUuid.equals(me.uuid)) mine.add(inv);
            }
            Collections.reverse(mine);
            JSONArray a = new JSONArray();
            for (Records.Invoice inv : State.page(mine, page)) a.add(inv.toJson());
            return a;
        }
    }
}
