// Stand-in for the backend's database: every record the stub server keeps, in memory, behind one lock.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory store shared by the services. Callers hold {@code synchronized (state)} while they
 * read or change it.
 */
public class State {

    /** 一条已发出的短信验证码 */
    public static class SmsCode {
        public final String code;
        public final long issuedAt;

        SmsCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    public final Clock clock = new Clock();
    /** set by StubServer once the port is known, e.g. "http://127.0.0.1:8086" */
    public volatile String baseUrl = "";
    public volatile String appId = "YOUR_APP_ID";

    public final Map<String, Records.Passenger> passengers = new LinkedHashMap<>();
    public final Map<String, String> passengerByMobile = new HashMap<>();
    /** token → passenger uuid */
    public final Map<String, String> tokens = new HashMap<>();
    /** tokens replaced by a newer login of the same passenger */
    public final Set<String> replacedTokens = new HashSet<>();
    /** mobile → last code sent */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** passenger uuid → address type → address */
    public final Map<String, Map<Integer, Records.Address>> addresses = new HashMap<>();
    public final Map<String, Records.Driver> drivers = new LinkedHashMap<>();
    public final Map<String, Records.Order> orders = new LinkedHashMap<>();
    public final Map<String, Records.Coupon> coupons = new LinkedHashMap<>();
    public final Map<String, Records.Recharge> recharges = new LinkedHashMap<>();
    public final List<Records.Invoice> invoices = new ArrayList<>();
    /** passenger uuid → account flows, oldest first */
    public final Map<String, List<Records.Flow>> flows = new HashMap<>();
    public final List<Records.Feedback> feedback = new ArrayList<>();
    public final List<Records.Message> messages = new ArrayList<>();
    public final List<Records.Evaluation> evaluations = new ArrayList<>();
    public final List<Records.Alarm> alarms = new ArrayList<>();
    public final List<JSONObject> errorReports = new ArrayList<>();
    public final Map<String, Integer> adClicks = new HashMap<>();
    /** cdkey → redemptions so far */
    public final Map<String, Integer> cdkeyUses = new HashMap<>();
    /** "cdkey:passengerUuid" of redemptions done */
    public final Set<String> cdkeyRedeemed = new HashSet<>();
    /** file name → bytes, served under /files/ */
    public final Map<String, byte[]> files = new HashMap<>();
    /** when the server started (the stub clock) */
    public final long startedAt;

    private final AtomicLong seq = new AtomicLong(1000);

    public State() {
        startedAt = clock.now();
    }

    /** A new id such as "order-1001". */
    public String id(String prefix) {
        return prefix + "-" + seq.incrementAndGet();
    }

    public long now() {
        return clock.now();
    }

    public String url(String path) {
        return Catalog.absolute(baseUrl, path);
    }

    public List<Records.Flow> flowsOf(String passengerUuid) {
        List<Records.Flow> list = flows.get(passengerUuid);
        if (list == null) {
            list = new ArrayList<>();
            flows.put(passengerUuid, list);
        }
        return list;
    }

    /** Adds a message to one passenger's inbox. */
    public void notify(String passengerUuid, String title, String content, String linkUrl) {
        Records.Message m = new Records.Message();
        m.uuid = id("msg");
        m.passengerUuid = passengerUuid;
        m.title = title;
        m.content = content;
        m.linkUrl = linkUrl;
        m.createTime = now();
        messages.add(m);
    }

    /** Page {@code page} (from 1) of {@code list}, {@value #PAGE_SIZE} a page. */
    public static <T> List<T> page(List<T> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    public static final int PAGE_SIZE = 10;
}
