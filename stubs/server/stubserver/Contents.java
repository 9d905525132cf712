// Stand-in for the backend's content service: open cities, tags, airports, marketing activities and their click
// counts, FAQ, feedback, messages and the trip limits of getSysConfig.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The catalogue and content endpoints of PassengerApi, PassengerUserApi and PaymentApi.
 */
public class Contents {

    /** 行程距离限制（公里），getSysConfig 返回 */
    public static final int MIN_DISTANCE = 0;
    public static final int MAX_DISTANCE = 300;

    private final State state;

    Contents(State state) {
        this.state = state;
    }

    void register(HttpFront http) {
        http.route("sysBusinessCity/list.yueyue", c -> businessCities());
        http.route("tag/cancelMsg.yueyue", c -> tags(1, null, null));
        http.route("tag/takemsg.yueyue", c -> tags(2, null, c.form.optInt("businessType")));
        http.route("tag/evaluate.yueyue", c -> tags(3, c.form.optInt("star"), null));
        http.route("tag/complain.yueyue", c -> tags(4, null, null));
        http.route("tag/problem.yueyue", this::problems);
        http.route("city/getAirport.yueyue", this::airports);
        http.route("marketing/activity/list.yueyue", this::activities);
        http.route("marketing/activity/countActivity.yueyue", this::countActivity);
        http.route("token/feedback/list.yueyue", this::listFeedback);
        http.route("token/feedback/add.yueyue", this::addFeedback);
        http.route("token/message/list.yueyue", this::listMessages);
        http.route(HttpFront.COMMON + "getSysConfig.yueyue", c -> sysConfig());
    }

    /** 业务开通城市：[{type, name, resources:[{uuid, name, pinyin, adCode ...}]}]，按业务类型分组 */
    JSONArray businessCities() {
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, String> type : Catalog.TYPE_NAMES.entrySet()) {
            JSONObject b = Records.obj();
            b.put("type", type.getKey());
            b.put("name", type.getValue());
            JSONArray cities = new JSONArray();
            for (Catalog.City city : Catalog.CITIES) {
                if (!city.types.contains(type.getKey())) continue;
                JSONObject r = Records.obj();
                r.put("uuid", "city-" + city.adCode);
                r.put("name", city.name);
                r.put("cityName", city.name);
                r.put("pinyin", city.pinyin);
                r.put("adCode", city.adCode);
                r.put("lat", city.lat);
                r.put("lng", city.lng);
                cities.add(r);
            }
            b.put("resources", cities);
            a.add(b);
        }
        return a;
    }

    private JSONArray tags(int tagType, Integer star, Integer businessType) {
        JSONArray a = new JSONArray();
        for (Catalog.Tag t : Catalog.TAGS) {
            if (t.tagType != tagType) continue;
            if (star != null && t.star != star) continue;
            if (tagType == 2 && t.businessType != 0 && (businessType == null || t.businessType != businessType)) continue;
            JSONObject o = Records.obj();
            o.put("uuid", t.uuid);
            o.put("appid", state.appId);
            o.put("tagName", t.tagName);
            o.put("tagType", t.tagType);
            o.put("star", t.star);
            o.put("tagStatus", 1);
            o.put("tagCount", 0);
            o.put("createTime", state.startedAt);
            a.add(o);
        }
        return a;
    }

    /** 常见问题：可按 title/keyword 过滤 */
    private Object problems(HttpFront.Call c) {
        String keyword = c.form.first("keyword", "title", "key");
        JSONArray a = new JSONArray();
        for (Map.Entry<String, String[]> e : Catalog.FAQ.entrySet()) {
            String[] qa = e.getValue();
            if (keyword != null && !qa[0].contains(keyword) && !qa[1].contains(keyword)) continue;
            JSONObject o = Records.obj();
            o.put("uuid", e.getKey());
            o.put("title", qa[0]);
            o.put("linkUrl", state.url("/h5/faq/" + e.getKey()));
            a.add(o);
        }
        return a;
    }

    private Object airports(HttpFront.Call c) throws ApiError {
        String cityName = c.form.str("cityName");
        Catalog.City city = Catalog.cityByName(cityName);
        JSONArray a = new JSONArray();
        for (Catalog.Airport ap : Catalog.AIRPORTS) {
            if (city == null ? !ap.cityName.startsWith(cityName) : !ap.cityName.equals(city.name)) continue;
            JSONObject o = Records.obj();
            o.put("uuid", "airport-" + Math.abs(ap.name.hashCode()));
            o.put("airport", ap.name);
            o.put("airportAddress", ap.address);
            o.put("airportCity", ap.cityName);
            o.put("airportLat", ap.lat);
            o.put("airportLng", ap.lng);
            a.add(o);
        }
        return a;
    }

    /** 活动：按 showType 与业务类型筛选；城市未开通时没有活动 */
    private Object activities(HttpFront.Call c) throws ApiError {
        int showType = c.form.integer("showType");
        Integer businessType = c.form.optInt("businessType");
        String adCode = c.form.opt("adCode");
        JSONArray a = new JSONArray();
        if (adCode != null && Catalog.cityByAdCode(adCode) == null) return a;
        for (Catalog.Ad ad : Catalog.ADS) {
            if (ad.showType != showType) continue;
            if (ad.businessType != 0 && businessType != null && ad.businessType != businessType) continue;
            JSONObject o = Records.obj();
            o.put("uuid", ad.uuid);
            o.put("title", ad.title);
            o.put("img", state.url(ad.img));
            o.put("link", state.url(ad.link));
            o.put("showType", ad.showType);
            a.add(o);
        }
        return a;
    }

    private Object countActivity(HttpFront.Call c) throws ApiError {
        String uuid = c.form.str("activityUuid");
        boolean known = false;
        for (Catalog.Ad ad : Catalog.ADS) known |= ad.uuid.equals(uuid);
        if (!known) throw ApiError.refused("活动不存在");
        synchronized (state) {
            Integer n = state.adClicks.get(uuid);
            int count = n == null ? 1 : n + 1;
            state.adClicks.put(uuid, count);
            return count;
        }
    }

    private Object listFeedback(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            List<Records.Feedback> mine = new ArrayList<>();
            for (Records.Feedback f : state.feedback) {
                if (f.passengerUuid.equals(me.uuid)) mine.add(f);
            }
            Collections.reverse(mine);
            JSONArray a = new JSONArray();
            for (Records.Feedback f : State.page(mine, page)) a.add(f.toJson());
            return a;
        }
    }

    private Object addFeedback(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String content = c.form.str("content").trim();
        if (content.length() > 500) throw ApiError.refused("反馈内容不能超过500字");
        String title = c.form.opt("title");
        synchronized (state) {
            Records.Feedback f = new Records.Feedback();
            f.uuid = state.id("feedback");
            f.passengerUuid = me.uuid;
            f.title = title != null ? title : content.length() > 10 ? content.substring(0, 10) : content;
            f.content = content;
            f.createTime = state.now();
            state.feedback.add(f);
            return "感谢您的反馈";
        }
    }

    /** Customer service's reply to a passenger's latest unanswered feedback. */
    public void replyFeedback(String mobile, String reply) throws ApiError {
        synchronized (state) {
            String uuid = state.passengerByMobile.get(mobile);
            for (int i = state.feedback.size() - 1; i >= 0; i--) {
                Records.Feedback f = state.feedback.get(i);
                if (f.passengerUuid.equals(uuid) && f.status == 0) {
                    f.replyContent = reply;
                    f.status = 1;
                    state.notify(uuid, "您的反馈有了回复", reply, null);
                    return;
                }
            }
            throw ApiError.refused("没有待回复的反馈");
        }
    }

    /** 消息：系统消息（按城市）加本人的通知，最新的在前 */
    private Object listMessages(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        String area = c.form.opt("areaID");
        Catalog.City city = Catalog.cityByAdCode(area);
        synchronized (state) {
            List<Records.Message> list = new ArrayList<>();
            for (String[] m : Catalog.SYSTEM_MESSAGES) {
                if (m[1] != null && (city == null || !m[1].equals(city.adCode))) continue;
                Records.Message msg = new Records.Message();
                msg.uuid = m[0];
                msg.areaCode = m[1];
                msg.title = m[2];
                msg.content = m[3];
                msg.linkUrl = m[4];
                msg.createTime = state.startedAt;
                list.add(msg);
            }
            for (Records.Message msg : state.messages) {
                if (msg.passengerUuid == null || msg.passengerUuid.equals(me.uuid)) list.add(msg);
            }
            list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
            JSONArray a = new JSONArray();
            for (Records.Message msg : State.page(list, page)) a.add(msg.toJson(state.baseUrl));
            return a;
        }
    }

    private JSONObject sysConfig() {
        JSONObject o = Records.obj();
        o.put("minDistance", MIN_DISTANCE);
        o.put("maxDistance", MAX_DISTANCE);
        o.put("theSameCity", 1);
        return o;
    }
}
