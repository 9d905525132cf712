// Stand-in for the backend's WebSocket push server: answers LOGIN with LOGIN_RESPONSE, heartbeats,
// driver and order location requests from the order's driver position, takes push acknowledgements and sends PUSH.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Java-WebSocket server on the loopback port after the HTTP one. Frames are JSON objects with a
 * "type" (the enum names of the app's socket messages); see /work/scratch/protocol-socket.md.
 */
public class PushServer extends WebSocketServer {

    public static final String LOGIN_RESPONSE = "LOGIN_RESPONSE";
    public static final String GET_LOCATION_RESPONSE = "GET_LOCATION_RESPONSE";
    public static final String GET_LOCATION_ORDER_RESPONSE = "GET_LOCATION_ORDER_RESPONSE";
    public static final String PUSH = "PUSH";

    /** One client connection. */
    static class Session {
        volatile String passengerUuid;
        volatile boolean loggedIn;
    }

    private final State state;
    private final Pushes pushes;
    private final Orders orders;
    private final HttpFront http;
    /** passenger uuid → its logged-in socket */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    volatile boolean verbose;

    PushServer(InetSocketAddress address, State state, Pushes pushes, Orders orders, HttpFront http) {
        super(address);
        this.state = state;
        this.pushes = pushes;
        this.orders = orders;
        this.http = http;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound; false when binding failed. */
    boolean startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) return false;
        return startError == null;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session s = conn.getAttachment();
        if (s != null && s.passengerUuid != null) sockets.remove(s.passengerUuid, conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            // binding the port failed
            startError = ex;
            started.countDown();
            return;
        }
        if (verbose) System.out.println("[stub] socket error: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if (verbose) System.out.println("[stub] socket ← " + text);
        JSONObject m;
        try {
            m = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        if (m == null) return;
        Session s = conn.getAttachment();
        String type = String.valueOf(m.get("type")).toUpperCase();
        switch (kind(type, m)) {
            case "login":
                login(conn, s, m);
                break;
            case "ack":
                if (s.loggedIn) pushes.ack(s.passengerUuid, m.getString("pushUuid"));
                break;
            case "orderLocation":
            case "driverLocation":
                if (!s.loggedIn) {
                    send(conn, loginResponse(false, "请先登录"));
                    break;
                }
                boolean byOrder = kind(type, m).equals("orderLocation");
                double[] pos = orders.orderPosition(m.getString("orderUuid"), m.getString("driverUuid"));
                if (pos == null) break;
                JSONObject r = Records.obj();
                r.put("type", byOrder ? GET_LOCATION_ORDER_RESPONSE : GET_LOCATION_RESPONSE);
                r.put("clientUuid", s.passengerUuid);
                r.put("driverUuid", m.getString("driverUuid"));
                r.put("orderUuid", m.getString("orderUuid"));
                r.put("lat", pos[0]);
                r.put("lng", pos[1]);
                if (byOrder) r.put("totalFare", pos[2]);
                send(conn, r.toJSONString());
                break;
            default:
                // heartbeat: answered with the same type, so any incoming text keeps the client alive
                JSONObject beat = Records.obj();
                beat.put("type", m.get("type"));
                beat.put("clientUuid", s.passengerUuid);
                beat.put("timestamp", state.now());
                send(conn, beat.toJSONString());
        }
    }

    /** Which request a frame is: by its type name, or by its fields when the name is unknown. */
    static String kind(String type, JSONObject m) {
        if (type.contains("LOGIN") && !type.contains("RESPONSE")) return "login";
        if (type.contains("HEART") || type.contains("PING")) return "heartbeat";
        if (type.contains("PUSH")) return "ack";
        if (type.contains("LOCATION")) return type.contains("ORDER") ? "orderLocation" : "driverLocation";
        if (m.containsKey("token")) return "login";
        if (m.containsKey("pushUuid")) return "ack";
        if (m.containsKey("orderUuid")) return "orderLocation";
        if (m.containsKey("driverUuid")) return "driverLocation";
        return "heartbeat";
    }

    private void login(WebSocket conn, Session s, JSONObject m) {
        String token = m.getString("token");
        String clientUuid = m.getString("clientUuid");
        Records.Passenger p;
        try {
            p = http.passenger(token, true);
        } catch (ApiError e) {
            send(conn, loginResponse(false, e.getMessage()));
            return;
        }
        if (clientUuid != null && !clientUuid.isEmpty() && !clientUuid.equals(p.uuid)) {
            send(conn, loginResponse(false, "clientUuid 与 token 不符"));
            return;
        }
        s.passengerUuid = p.uuid;
        s.loggedIn = true;
        WebSocket old = sockets.put(p.uuid, conn);
        if (old != null && old != conn && old.isOpen()) old.close(1000, "新的连接已登录");
        send(conn, loginResponse(true, "登录成功"));
        for (Records.Push push : pushes.pending(p.uuid)) deliver(p.uuid, push);
    }

    private static String loginResponse(boolean success, String msg) {
        JSONObject r = Records.obj();
        r.put("type", LOGIN_RESPONSE);
        r.put("success", success);
        r.put("msg", msg);
        return r.toJSONString();
    }

    /** Sends a push when its passenger's socket is logged in. */
    void deliver(String passengerUuid, Records.Push push) {
        WebSocket conn = sockets.get(passengerUuid);
        if (conn == null || !conn.isOpen()) return;
        push.sentCount++;
        send(conn, Pushes.frame(push));
    }

    /** Ends a passenger's socket session. */
    void drop(String passengerUuid) {
        WebSocket conn = sockets.remove(passengerUuid);
        if (conn != null && conn.isOpen()) conn.close(1000, "已退出登录");
    }

    /** Whether a passenger's socket is logged in. */
    boolean isOnline(String passengerUuid) {
        WebSocket conn = sockets.get(passengerUuid);
        return conn != null && conn.isOpen();
    }

    private void send(WebSocket conn, String text) {
        if (verbose) System.out.println("[stub] socket → " + text);
        try {
            conn.send(text);
        } catch (RuntimeException e) {
            if (verbose) System.out.println("[stub] socket send failed: " + e);
        }
    }
}
