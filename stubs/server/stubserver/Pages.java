// Stand-in for the backend's H5 pages (agreements, pricing and cancel rules, about, recharge explanation, invite
// page, activity, FAQ and message pages) and for its image hosting (placeholder images for seeded URLs).
package stubserver;

import java.util.Base64;
import java.util.Map;

/**
 * Small HTML pages for the URLs the app opens in its WebView. Pricing and cancel pages are built
 * from the same fare rules the server charges by.
 */
public class Pages {

    /** a 1×1 transparent PNG */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final State state;

    Pages(State state) {
        this.state = state;
    }

    /**
     * The path argument is ignored here: every path gets the same 1×1 transparent PNG, whereas a
     * real image host returns the image stored at that path.
     */
    static byte[] placeholderImage(String path) {
        return PNG;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    String notFound(String path) {
        return html("页面不存在", "<p>" + esc(path) + "</p>");
    }

    /** The page of a path, or null. */
    String page(String path, Form form) {
        if (path.startsWith("/h5/passenger/userAgreement")) {
            return html("用户协议", "<p>欢迎使用本出行平台。您在注册、登录和使用服务时，应遵守本协议及平台规则。</p>"
                    + "<p>平台为您与司机之间的出行服务提供信息撮合，行程费用按平台公示的计价规则结算。</p>");
        }
        if (path.startsWith("/h5/passenger/privacyAgreement")) {
            return html("隐私政策", "<p>我们仅在提供出行服务所必需的范围内收集您的手机号、位置和订单信息，"
                    + "并采取加密等措施保护您的个人信息安全。</p>");
        }
        if (path.startsWith("/h5/common/rulePrice")) return priceRule(form);
        if (path.startsWith("/h5/passenger/cancelRule")) return cancelRule(form);
        if (path.startsWith("/h5/common/about")) {
            String version = form.opt("version");
            return html("关于我们", "<p>乘客端 版本 " + esc(version == null ? Catalog.LATEST_VERSION : version) + "</p>"
                    + "<p>提供出租车、专车、快车、货的、骑手与搬家服务。</p>");
        }
        if (path.startsWith("/h5/common/rechargeExplain")) {
            StringBuilder b = new StringBuilder("<p>充值金额仅可用于平台内消费，不可提现。</p><ul>");
            for (double[] d : Catalog.DENOMINATIONS) {
                b.append("<li>充值").append(Fares.money(d[0])).append("元");
                if (d[1] > 0) b.append("，赠送").append(Fares.money(d[1])).append("元");
                b.append("</li>");
            }
            return html("充值说明", b.append("</ul>").toString());
        }
        if (path.startsWith("/yue/share_passenger")) return sharePage(form);
        if (path.startsWith("/h5/activity/")) {
            String uuid = path.substring("/h5/activity/".length());
            for (Catalog.Ad ad : Catalog.ADS) {
                if (ad.uuid.equals(uuid)) return html(ad.title, "<p>" + esc(ad.title) + "，活动详情以平台公告为准。</p>");
            }
            return null;
        }
        if (path.startsWith("/h5/faq/")) {
            String[] qa = Catalog.FAQ.get(path.substring("/h5/faq/".length()));
            return qa == null ? null : html(qa[0], "<p>" + esc(qa[1]) + "</p>");
        }
        if (path.startsWith("/h5/message/")) {
            String uuid = path.substring("/h5/message/".length());
            for (String[] m : Catalog.SYSTEM_MESSAGES) {
                if (m[0].equals(uuid)) return html(m[2], "<p>" + esc(m[3]) + "</p>");
            }
            return null;
        }
        return null;
    }

    /** 计价规则：订单的车型等级，或 carType（编码或名称）的全部等级 */
    private String priceRule(Form form) {
        StringBuilder b = new StringBuilder("<table border=\"1\"><tr><th>车型</th><th>起步价</th><th>里程费</th>"
                + "<th>时长费</th><th>免费等待</th><th>等待费</th></tr>");
        String orderUuid = form.opt("orderUuid");
        int type = 0;
        String level = null;
        if (orderUuid != null) {
            synchronized (state) {
                Records.Order o = state.orders.get(orderUuid);
                if (o != null) {
                    type = o.typeTrip;
                    level = o.levelUuid;
                }
            }
        } else {
            type = typeOf(form.opt("carType"));
        }
        for (Fares.Rule r : Catalog.RULES) {
            if (type != 0 && r.typeTrip != type) continue;
            if (level != null && !level.equals(r.levelUuid)) continue;
            b.append("<tr><td>").append(esc(Catalog.TYPE_NAMES.get(r.typeTrip))).append(" ").append(esc(r.levelName))
                    .append("</td><td>").append(Fares.money(r.startFare)).append("元</td><td>")
                    .append(Fares.rate(r.perKm)).append("元/公里</td><td>").append(Fares.rate(r.perMinute))
                    .append("元/分钟</td><td>").append(r.freeWaitMinutes).append("分钟</td><td>")
                    .append(Fares.rate(r.waitPerMinute)).append("元/分钟</td></tr>");
        }
        return html("计价规则", b.append("</table>").toString());
    }

    private static int typeOf(String carType) {
        if (carType == null) return 0;
        for (Map.Entry<Integer, String> e : Catalog.TYPE_NAMES.entrySet()) {
            if (String.valueOf(e.getKey()).equals(carType) || e.getValue().equals(carType)) return e.getKey();
        }
        String upper = carType.toUpperCase();
        String[] names = {"", "TAXI", "SPECIAL", "CARPOOL", "EXPRESS", "TRUCK", "RIDER", "MOVE"};
        for (int i = 1; i < names.length; i++) {
            if (names[i].equals(upper)) return i;
        }
        return 0;
    }

    private String cancelRule(Form form) {
        Fares.Rule rule = null;
        String orderUuid = form.opt("orderUuid");
        if (orderUuid != null) {
            synchronized (state) {
                Records.Order o = state.orders.get(orderUuid);
                if (o != null) rule = Catalog.rule(o.typeTrip, o.levelUuid);
            }
        }
        StringBuilder b = new StringBuilder("<ul><li>司机接单前取消，不收取费用。</li>");
        if (rule != null) {
            b.append("<li>司机接单").append(rule.freeCancelMinutes).append("分钟内取消，不收取费用；超过后取消收取取消费")
                    .append(Fares.money(rule.cancelFee)).append("元。</li><li>司机到达后取消，收取取消费及超出")
                    .append(rule.freeWaitMinutes).append("分钟免费等待时长后的等待费。</li>");
        } else {
            b.append("<li>司机接单超过免费取消时长或司机到达后取消，将收取取消费。</li>");
        }
        return html("取消规则", b.append("<li>行程开始后不能取消。</li></ul>").toString());
    }

    /** 邀请页：调用 App 注入的 share 对象（wechat/friends/qq/spaceQ，参数为 ShareEntity JSON） */
    private String sharePage(Form form) {
        String token = form.opt("token");
        String mobile = null;
        synchronized (state) {
            String uuid = token == null ? null : state.tokens.get(token);
            Records.Passenger p = uuid == null ? null : state.passengers.get(uuid);
            if (p != null) mobile = p.mobile;
        }
        String code = mobile == null ? "" : mobile.substring(mobile.length() - 4) + Integer.toString(Math.abs(mobile.hashCode()) % 10000, 36).toUpperCase();
        String entity = "{\"linkUrl\":\"" + state.url("/yue/share_passenger?code=" + code) + "\",\"linkTitle\":\"邀请你一起出行\","
                + "\"linkContent\":\"注册即得新人礼包\",\"linkImg\":\"" + state.url("/files/share.png") + "\","
                + "\"sidebarTitle\":\"邀请好友\"}";
        String js = esc(entity);
        return html("邀请好友", (mobile == null ? "<p>登录后可邀请好友</p>" : "<p>我的邀请码：" + esc(code) + "</p>")
                + "<button onclick=\"share.wechat('" + js + "')\">微信好友</button>"
                + "<button onclick=\"share.friends('" + js + "')\">朋友圈</button>"
                + "<button onclick=\"share.qq('" + js + "')\">QQ</button>"
                + "<button onclick=\"share.spaceQ('" + js + "')\">QQ空间</button>");
    }
}
