// Stand-in for the backend's push service: builds the PUSH messages (SocketPushContent: appId, opCode, to, pushUuid,
// needJPush, data{title, content, orderUuid, orderType, totalFare}) and keeps each one until the app acknowledges it.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pushes to passengers. A push waits in its passenger's queue until a PushResponse with its
 * pushUuid arrives; a socket login gets the waiting ones again.
 */
public class Pushes {

    private final State state;
    private final Map<String, List<Records.Push>> pending = new LinkedHashMap<>();
    private final List<Records.Push> log = new ArrayList<>();
    private volatile PushServer server;
    volatile boolean verbose;

    Pushes(State state) {
        this.state = state;
    }

    void attach(PushServer server) {
        this.server = server;
    }

    /** Queues a push for a passenger and sends it when the passenger's socket is logged in. */
    public Records.Push push(String passengerUuid, int opCode, String title, String content, Records.Order order) {
        Records.Push p = new Records.Push();
        p.pushUuid = UUID.randomUUID().toString().replace("-", "");
        p.passengerUuid = passengerUuid;
        p.opCode = opCode;
        p.orderUuid = order == null ? null : order.uuid;
        JSONObject data = Records.obj();
        data.put("title", title);
        data.put("content", content);
        data.put("orderUuid", p.orderUuid);
        data.put("orderType", order == null ? 0 : order.typeTrip);
        data.put("totalFare", order == null || order.totalFare == null ? 0 : order.totalFare);
        JSONObject c = Records.obj();
        c.put("appId", state.appId);
        c.put("opCode", opCode);
        c.put("to", passengerUuid);
        c.put("pushUuid", p.pushUuid);
        c.put("needJPush", false);
        c.put("data", data);
        p.content = JSONObject.toJSONString(c, SerializerFeature.WriteMapNullValue);
        synchronized (this) {
            p.createTime = state.now();
            List<Records.Push> queue = pending.get(passengerUuid);
            if (queue == null) {
                queue = new ArrayList<>();
                pending.put(passengerUuid, queue);
            }
            queue.add(p);
            log.add(p);
        }
        if (verbose) System.out.println("[stub] push " + opCode + " → " + passengerUuid + " " + p.content);
        PushServer s = server;
        if (s != null) s.deliver(passengerUuid, p);
        return p;
    }

    /** The PUSH frame of a push. */
    static String frame(Records.Push p) {
        JSONObject m = Records.obj();
        m.put("type", PushServer.PUSH);
        m.put("clientUuid", p.passengerUuid);
        m.put("pushUuid", p.pushUuid);
        m.put("content", p.content);
        return m.toJSONString();
    }

    /** The app acknowledged a push. */
    synchronized boolean ack(String passengerUuid, String pushUuid) {
        List<Records.Push> queue = pending.get(passengerUuid);
        if (queue == null) return false;
        for (Iterator<Records.Push> it = queue.iterator(); it.hasNext(); ) {
            Records.Push p = it.next();
            if (p.pushUuid.equals(pushUuid)) {
                p.acked = true;
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Pushes of a passenger still waiting for an acknowledgement, oldest first. */
    public synchronized List<Records.Push> pending(String passengerUuid) {
        List<Records.Push> queue = pending.get(passengerUuid);
        return queue == null ? new ArrayList<Records.Push>() : new ArrayList<>(queue);
    }

    /** Every push made, oldest first. */
    public synchronized List<Records.Push> log() {
        return new ArrayList<>(log);
    }

    /** The passenger logged out or was replaced: its socket session ends. */
    void logout(String passengerUuid) {
        PushServer s = server;
        if (s != null) s.drop(passengerUuid);
    }
}
