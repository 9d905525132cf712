// Stand-in for the backend's passenger accounts: SMS codes, login and tokens, profile, avatar upload, logout,
// account deletion, home/company addresses, version check and client error reports.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The account endpoints of PassengerApi and PassengerUserApi.
 */
public class Accounts {

    /** 验证码有效期 */
    public static final long CODE_TTL = 5 * 60 * 1000L;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final State state;
    private final Wallets wallets;
    private final Pushes pushes;
    private final SecureRandom random = new SecureRandom();
    volatile boolean printCodes;

    Accounts(State state, Wallets wallets, Pushes pushes) {
        this.state = state;
        this.wallets = wallets;
        this.pushes = pushes;
    }

    void register(HttpFront http) {
        http.route("identifyCode/send.yueyue", this::sendCode);
        http.route("login/login.yueyue", this::login);
        http.route("token/user/info.yueyue", c -> c.me().toJson());
        http.route("token/user/setInfo.yueyue", this::setInfo);
        http.route("token/user/uploadImage.yueyue", this::uploadImage);
        http.route("token/login/logout.yueyue", this::logout);
        http.route("token/user/del.yueyue", this::deleteUser);
        http.route("token/address/info.yueyue", this::getAddress);
        http.route("token/address/add.yueyue", this::addAddress);
        http.route("version/check.yueyue", this::checkVersion);
        http.route("token/uploadErrorMsg.yueyue", this::uploadError);
    }

    /** 发送验证码：每个手机号保留最后一条，4 位数字 */
    private Object sendCode(HttpFront.Call c) throws ApiError {
        String mobile = c.form.str("mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) throw ApiError.refused("请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (state) {
            state.smsCodes.put(mobile, new State.SmsCode(code, state.now()));
        }
        if (printCodes) System.out.println("[stub] 短信验证码 " + mobile + " : " + code);
        return "验证码已发送";
    }

    /** The last code sent to a mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    private Object login(HttpFront.Call c) throws ApiError {
        String mobile = c.form.str("mobile").trim();
        String code = c.form.str("identifyCode").trim();
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(mobile);
            if (sms == null) throw ApiError.refused("请先获取验证码");
            if (state.now() - sms.issuedAt > CODE_TTL) throw ApiError.refused("验证码已过期，请重新获取");
            if (!sms.code.equals(code)) throw ApiError.refused("验证码错误");
            Records.Passenger p = byMobile(mobile);
            if (p != null && p.banned) {
                throw new ApiError(ApiError.ACCOUNT_FORBIDDEN, "您的账号已被禁用，请联系客服");
            }
            state.smsCodes.remove(mobile);
            boolean created = false;
            if (p == null) {
                p = new Records.Passenger();
                p.uuid = state.id("passenger");
                p.mobile = mobile;
                p.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
                p.createTime = state.now();
                state.passengers.put(p.uuid, p);
                state.passengerByMobile.put(mobile, p.uuid);
                created = true;
            }
            if (p.token != null) {
                state.tokens.remove(p.token);
                state.replacedTokens.add(p.token);
                pushes.logout(p.uuid);
            }
            p.token = java.util.UUID.randomUUID().toString().replace("-", "");
            state.tokens.put(p.token, p.uuid);
            p.deviceType = c.form.opt("deviceType");
            p.lastLat = c.form.optDbl("lat");
            p.lastLng = c.form.optDbl("lng");
            if (created) wallets.welcome(p);
            return p.toJson();
        }
    }

    Records.Passenger byMobile(String mobile) {
        String uuid = state.passengerByMobile.get(mobile);
        return uuid == null ? null : state.passengers.get(uuid);
    }

    /** 修改资料：sex, nickName, face（passengerUuid 须是本人） */
    private Object setInfo(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.opt("passengerUuid");
        if (uuid != null && !uuid.equals(me.uuid)) throw ApiError.refused("只能修改本人资料");
        Integer sex = c.form.optInt("sex");
        if (sex != null && (sex < 0 || sex > 2)) throw ApiError.malformed("性别取值为 0、1、2");
        String nickName = c.form.first("nickName", "nickname");
        if (nickName != null && nickName.trim().length() > 20) throw ApiError.refused("昵称不能超过20个字");
        synchronized (state) {
            if (sex != null) me.sex = sex;
            if (nickName != null) me.nickname = nickName.trim();
            String face = c.form.opt("face");
            if (face != null) me.face = face;
        }
        return "修改成功";
    }

    /** 上传头像：存下文件，返回其地址 */
    private Object uploadImage(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        if (c.form.uploads().isEmpty()) throw ApiError.malformed("没有上传文件");
        Form.Upload upload = c.form.uploads().values().iterator().next();
        if (upload.bytes.length == 0) throw ApiError.malformed("文件为空");
        if (upload.bytes.length > 5 * 1024 * 1024) throw ApiError.refused("图片不能超过5MB");
        String ext = "jpg";
        if (upload.fileName != null && upload.fileName.lastIndexOf('.') > 0) {
            ext = upload.fileName.substring(upload.fileName.lastIndexOf('.') + 1).toLowerCase();
        } else if (upload.contentType != null && upload.contentType.contains("png")) {
            ext = "png";
        }
        synchronized (state) {
            String name = state.id("face") + "-" + me.uuid + "." + ext;
            state.files.put(name, upload.bytes);
            return state.url("/files/" + name);
        }
    }

    private Object logout(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        synchronized (state) {
            state.tokens.remove(me.token);
            me.token = null;
        }
        pushes.logout(me.uuid);
        return "已退出登录";
    }

    /** 注销账号：有未完成订单时不能注销 */
    private Object deleteUser(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        synchronized (state) {
            for (Records.Order o : state.orders.values()) {
                if (me.uuid.equals(o.passengerUuid) && o.isActive()) {
                    throw ApiError.refused("您有未完成的订单，暂时无法注销");
                }
            }
            state.tokens.remove(me.token);
            state.passengers.remove(me.uuid);
            state.passengerByMobile.remove(me.mobile);
            state.addresses.remove(me.uuid);
        }
        pushes.logout(me.uuid);
        return "账号已注销";
    }

    private Object getAddress(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int type = c.form.integer("type");
        synchronized (state) {
            Map<Integer, Records.Address> mine = state.addresses.get(me.uuid);
            Records.Address a = mine == null ? null : mine.get(type);
            return a == null ? null : a.toJson();
        }
    }

    /** 设置家或公司地址：同类型的地址被替换，uuid 保持不变 */
    private Object addAddress(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int type = c.form.integer("type");
        double lat = c.form.dbl("lat");
        double lng = c.form.dbl("lng");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw ApiError.malformed("经纬度超出范围");
        String title = c.form.first("addressTitle", "address");
        if (title == null) throw ApiError.malformed("缺少参数 addressTitle");
        synchronized (state) {
            Map<Integer, Records.Address> mine = state.addresses.get(me.uuid);
            if (mine == null) {
                mine = new HashMap<>();
                state.addresses.put(me.uuid, mine);
            }
            Records.Address a = mine.get(type);
            if (a == null) {
                a = new Records.Address();
                a.uuid = state.id("address");
                a.type = type;
                mine.put(type, a);
            }
            a.province = c.form.opt("province");
            a.city = c.form.opt("city");
            a.address = c.form.opt("address");
            a.addressTitle = title;
            a.adCode = c.form.opt("adCode");
            a.lat = lat;
            a.lng = lng;
            return a.toJson();
        }
    }

    /** 版本检查：appVer（或 versionNo）低于最新版本时提示升级，主版本号落后时强制升级 */
    private Object checkVersion(HttpFront.Call c) throws ApiError {
        String current = c.form.first("appVer", "versionNo");
        JSONObject o = Records.obj();
        boolean update = current != null && compareVersions(current, Catalog.LATEST_VERSION) < 0;
        boolean force = update && major(current) < major(Catalog.LATEST_VERSION);
        o.put("update", update);
        o.put("forceUpdate", force);
        o.put("isUsed", true);
        o.put("isReview", false);
        o.put("versionName", Catalog.LATEST_VERSION);
        o.put("updTitle", "发现新版本 " + Catalog.LATEST_VERSION);
        o.put("updContent", "1. 优化叫车体验\n2. 修复已知问题");
        o.put("fileSize", "25.6MB");
        o.put("updUrl", state.url("/files/passenger-" + Catalog.LATEST_VERSION + ".apk"));
        o.put("iosUpdUrl", null);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int major(String v) {
        return number(v.trim().split("\\.")[0]);
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
    }

    private Object uploadError(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        JSONObject report = Records.obj();
        report.put("passengerUuid", me.uuid);
        report.putAll(c.form.fields());
        synchronized (state) {
            report.put("receivedAt", state.now());
            state.errorReports.add(report);
        }
        return "已收到";
    }

    /** Bans an account: its requests answer 10012 and it gets push 3020. */
    public void ban(String mobile, String reason) throws ApiError {
        Records.Passenger p;
        synchronized (state) {
            p = byMobile(mobile);
            if (p == null) throw ApiError.refused("没有这个乘客: " + mobile);
            p.banned = true;
        }
        pushes.push(p.uuid, 3020, "账号已被禁用", reason == null ? "您的账号因违反平台规则已被禁用" : reason, null);
    }
}
