// Stand-in for the ride-hailing backend that the app's own server would be: the HTTP API of
// shared/notes/endpoints.md and the WebSocket push server, on loopback, with in-memory state. It also offers the
// calls a driver app and a payment provider would make (accept, move, arrive, start, finish, pay), for tests and runs.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the stub server: HTTP on a loopback port (0 picks a free one) and the
 * WebSocket push server on the next port, path "/". Point the app at {@link #baseUrl()}; its
 * socket URL is {@link #wsUrl()}.
 *
 * <p>Start command: {@code java -cp <classes>:<fastjson>:<Java-WebSocket> stubserver.StubServer [port] [-v]}.
 * It prints the URLs and every SMS code it sends, and takes driver and payment actions on the
 * GET paths under /stub/ (see {@link #control}).
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8086;

    private final State state = new State();
    private final Pushes pushes = new Pushes(state);
    private final Wallets wallets = new Wallets(state);
    private final Accounts accounts = new Accounts(state, wallets, pushes);
    private final Contents contents = new Contents(state);
    private final Orders orders = new Orders(state, wallets, pushes);
    private final HttpFront http = new HttpFront(this, state);

    private HttpServer httpServer;
    private PushServer pushServer;
    private ExecutorService executor;
    private int port;

    public StubServer() {
        accounts.register(http);
        contents.register(http);
        wallets.register(http);
        orders.register(http);
    }

    /** Starts on a loopback port; 0 picks a free port whose next port is free too. */
    public synchronized StubServer start(int requestedPort) throws IOException {
        if (httpServer != null) throw new IllegalStateException("already started");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        IOException last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            HttpServer h = HttpServer.create(new InetSocketAddress(loopback, requestedPort), 50);
            int p = h.getAddress().getPort();
            PushServer ws = new PushServer(new InetSocketAddress(loopback, p + 1), state, pushes, orders, http);
            boolean bound;
            try {
                bound = ws.startAndWait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while starting the socket server", e);
            }
            if (!bound) {
                stopQuietly(ws);
                h.stop(0);
                last = new IOException("port " + (p + 1) + " for the socket server is taken");
                if (requestedPort != 0) throw last;
                continue;
            }
            executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-http");
                t.setDaemon(true);
                return t;
            });
            h.createContext("/", http);
            h.setExecutor(executor);
            h.start();
            httpServer = h;
            pushServer = ws;
            pushes.attach(ws);
            port = p;
            state.baseUrl = "http://" + loopback.getHostAddress() + ":" + p;
            return this;
        }
        throw last;
    }

    public synchronized void stop() {
        if (httpServer == null) return;
        httpServer.stop(0);
        stopQuietly(pushServer);
        executor.shutdownNow();
        pushes.attach(null);
        httpServer = null;
        pushServer = null;
    }

    private static void stopQuietly(PushServer ws) {
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return port;
    }

    /** e.g. "http://127.0.0.1:8086", the value of the app's server_url setting */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** the push server: same host, HTTP port + 1, path "/" */
    public String wsUrl() {
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + (port + 1) + "/";
    }

    /** Logs every request, socket frame and push to stdout. */
    public void setVerbose(boolean verbose) {
        http.verbose = verbose;
        pushes.verbose = verbose;
        accounts.printCodes = verbose;
        if (pushServer != null) pushServer.verbose = verbose;
    }

    /** The app id the pushes carry (ServiceConfig.APP_ID of the app). */
    public void setAppId(String appId) {
        state.appId = appId;
    }

    /** Paths served, relative to /api/v1/passenger/ ("common:" + path for /api/v1/common/). */
    public List<String> servedPaths() {
        return new ArrayList<>(http.routes().keySet());
    }

    // ---------------------------------------------------------------- passengers

    /** The last SMS code sent to a mobile, or null. */
    public String lastSmsCode(String mobile) {
        return accounts.lastCode(mobile);
    }

    /** The current token of a mobile's account, or null. */
    public String tokenOf(String mobile) {
        synchronized (state) {
            Records.Passenger p = accounts.byMobile(mobile);
            return p == null ? null : p.token;
        }
    }

    /** The uuid of a mobile's account, or null. */
    public String passengerUuid(String mobile) {
        synchronized (state) {
            Records.Passenger p = accounts.byMobile(mobile);
            return p == null ? null : p.uuid;
        }
    }

    public double balanceOf(String mobile) {
        synchronized (state) {
            Records.Passenger p = accounts.byMobile(mobile);
            return p == null ? 0 : p.balance;
        }
    }

    /** Bans an account: its requests answer 10012 and it gets push 3020. */
    public void banPassenger(String mobile, String reason) throws ApiError {
        accounts.ban(mobile, reason);
    }

    /** A system notice shown as a dialog (push 3000). */
    public void sendNotice(String mobile, String title, String content) throws ApiError {
        String uuid = requirePassenger(mobile);
        pushes.push(uuid, 3000, title, content, null);
    }

    private String requirePassenger(String mobile) throws ApiError {
        String uuid = passengerUuid(mobile);
        if (uuid == null) throw ApiError.refused("没有这个乘客: " + mobile);
        return uuid;
    }

    /** Whether a mobile's socket is logged in to the push server. */
    public boolean isSocketOnline(String mobile) {
        String uuid = passengerUuid(mobile);
        return uuid != null && pushServer != null && pushServer.isOnline(uuid);
    }

    /** Every push made so far, oldest first. */
    public List<Records.Push> pushes() {
        return pushes.log();
    }

    /** A mobile's pushes not yet acknowledged by the app. */
    public List<Records.Push> pendingPushes(String mobile) {
        String uuid = passengerUuid(mobile);
        return uuid == null ? new ArrayList<Records.Push>() : pushes.pending(uuid);
    }

    /** Moves the server's clock on (waiting fees, free-cancel windows, code and coupon expiry). */
    public void advanceTime(long millis) {
        state.clock.advance(millis);
    }

    // ---------------------------------------------------------------- orders, the driver side

    /** The newest order of a mobile, or null. */
    public String lastOrder(String mobile) {
        synchronized (state) {
            String uuid = state.passengerByMobile.get(mobile);
            String last = null;
            for (Records.Order o : state.orders.values()) {
                if (o.passengerUuid.equals(uuid)) last = o.uuid;
            }
            return last;
        }
    }

    /** An order as the app reads it (OrderEntity JSON). */
    public JSONObject order(String orderUuid) throws ApiError {
        synchronized (state) {
            return orders.render(orders.order(orderUuid));
        }
    }

    /** The nearest idle driver of the order's type accepts it; returns the driver uuid (push 1006). */
    public String acceptOrder(String orderUuid) throws ApiError {
        return orders.accept(orderUuid, null);
    }

    /** That driver accepts the order (push 1006). */
    public String acceptOrder(String orderUuid, String driverUuid) throws ApiError {
        return orders.accept(orderUuid, driverUuid);
    }

    /** Another driver takes the order over (push 1010). */
    public String reassignOrder(String orderUuid) throws ApiError {
        return orders.reassign(orderUuid);
    }

    /** The driver of a booked order sets off (push 1000). */
    public void departDriver(String orderUuid) throws ApiError {
        orders.depart(orderUuid);
    }

    /** Moves the order's driver; during the trip the distance counts towards the fare. */
    public void moveDriver(String orderUuid, double lat, double lng) throws ApiError {
        orders.moveDriver(orders.driverOf(orderUuid), lat, lng);
    }

    /** Moves any driver, e.g. one of the cars listed around a point. */
    public void moveDriverById(String driverUuid, double lat, double lng) throws ApiError {
        orders.moveDriver(driverUuid, lat, lng);
    }

    /** The driver arrives at the pick-up point (push 1001). */
    public void arrive(String orderUuid) throws ApiError {
        orders.arrive(orderUuid);
    }

    /** The trip starts (push 1002). */
    public void startTrip(String orderUuid) throws ApiError {
        orders.start(orderUuid);
    }

    /** The trip ends; null fare = by the fare rule (push 1003). Returns the bill total. */
    public double finishTrip(String orderUuid, Double fare) throws ApiError {
        return orders.finish(orderUuid, fare);
    }

    /** Customer service changes an unpaid bill (push 1009). */
    public void adjustFare(String orderUuid, double fare) throws ApiError {
        orders.adjustFare(orderUuid, fare);
    }

    /** The driver cancels (push 1004). */
    public void driverCancel(String orderUuid, String reason) throws ApiError {
        orders.driverCancel(orderUuid, reason);
    }

    /** Nobody took a waiting order: it is cancelled (push 3005). */
    public void noDriver(String orderUuid) throws ApiError {
        orders.noDriver(orderUuid);
    }

    /** The driver's message, a dialog on the detail screen (push 2004). */
    public void driverMessage(String orderUuid, String title, String content) throws ApiError {
        orders.driverMessage(orderUuid, title, content);
    }

    /** Customer service handles a complaint: null result = in progress (2), else settled (3) (push 3007). */
    public void handleComplaint(String orderUuid, String result) throws ApiError {
        orders.handleComplaint(orderUuid, result);
    }

    /** How many clicks the app counted on a marketing activity (countActivity). */
    public int adClicks(String activityUuid) {
        synchronized (state) {
            Integer n = state.adClicks.get(activityUuid);
            return n == null ? 0 : n;
        }
    }

    // ---------------------------------------------------------------- payments and service desk

    /** The payment provider reports an order paid (push 1008). Nothing else marks an order paid. */
    public void markOrderPaid(String orderUuid) throws ApiError {
        orders.markPaid(orderUuid);
    }

    /** The newest recharge order of a mobile, or null. */
    public String lastRecharge(String mobile) {
        return wallets.lastRecharge(mobile);
    }

    /** The payment provider reports a recharge paid; returns the new balance. */
    public double markRechargePaid(String rechargeUuid) throws ApiError {
        return wallets.markRechargePaid(rechargeUuid);
    }

    /** A marketing campaign gives a passenger a cash coupon, valid 30 days; returns its uuid. */
    public String giveCoupon(String mobile, String name, double money) throws ApiError {
        return wallets.giveCoupon(requirePassenger(mobile), name, money);
    }

    public void replyFeedback(String mobile, String reply) throws ApiError {
        contents.replyFeedback(mobile, reply);
    }

    public void shipInvoice(String mobile, String company, String trackingNo) throws ApiError {
        wallets.shipInvoice(mobile, company, trackingNo);
    }

    // ---------------------------------------------------------------- /stub/ control paths

    /**
     * The GET paths under /stub/ for runs without Java code, e.g.
     * {@code curl 'http://127.0.0.1:8086/stub/order/accept?orderUuid=order-1001'}:
     * sms?mobile, order/last?mobile, order/show|accept|reassign|depart|arrive|start|nodriver|pay?orderUuid,
     * order/move?orderUuid&lat&lng, order/finish?orderUuid[&fare], order/adjust?orderUuid&fare,
     * order/cancel?orderUuid[&reason], order/message?orderUuid&title&content,
     * order/complaint?orderUuid[&result], recharge/last?mobile, recharge/pay?rechargeUuid,
     * notice?mobile&title&content, ban?mobile[&reason], feedback/reply?mobile&reply,
     * invoice/ship?mobile&company&no, time/advance?ms, pushes[?mobile].
     */
    Object control(String path, Form f) throws ApiError {
        switch (path) {
            case "sms":
                return lastSmsCode(f.str("mobile"));
            case "order/last":
                return lastOrder(f.str("mobile"));
            case "order/show":
                return order(f.str("orderUuid"));
            case "order/accept":
                return orders.accept(f.str("orderUuid"), f.opt("driverUuid"));
            case "order/reassign":
                return reassignOrder(f.str("orderUuid"));
            case "order/depart":
                departDriver(f.str("orderUuid"));
                return order(f.str("orderUuid"));
            case "order/move":
                moveDriver(f.str("orderUuid"), f.dbl("lat"), f.dbl("lng"));
                return order(f.str("orderUuid"));
            case "order/arrive":
                arrive(f.str("orderUuid"));
                return order(f.str("orderUuid"));
            case "order/start":
                startTrip(f.str("orderUuid"));
                return order(f.str("orderUuid"));
            case "order/finish":
                return finishTrip(f.str("orderUuid"), f.optDbl("fare"));
            case "order/adjust":
                adjustFare(f.str("orderUuid"), f.dbl("fare"));
                return order(f.str("orderUuid"));
            case "order/cancel":
                driverCancel(f.str("orderUuid"), f.opt("reason"));
                return order(f.str("orderUuid"));
            case "order/nodriver":
                noDriver(f.str("orderUuid"));
                return order(f.str("orderUuid"));
            case "order/message":
                driverMessage(f.str("orderUuid"), f.str("title"), f.str("content"));
                return "sent";
            case "order/complaint":
                handleComplaint(f.str("orderUuid"), f.opt("result"));
                return "ok";
            case "order/pay":
                markOrderPaid(f.str("orderUuid"));
                return order(f.str("orderUuid"));
            case "recharge/last":
                return lastRecharge(f.str("mobile"));
            case "recharge/pay":
                return markRechargePaid(f.str("rechargeUuid"));
            case "notice":
                sendNotice(f.str("mobile"), f.str("title"), f.str("content"));
                return "sent";
            case "ban":
                banPassenger(f.str("mobile"), f.opt("reason"));
                return "banned";
            case "feedback/reply":
                replyFeedback(f.str("mobile"), f.str("reply"));
                return "ok";
            case "invoice/ship":
                shipInvoice(f.str("mobile"), f.str("company"), f.str("no"));
                return "ok";
            case "time/advance":
                advanceTime(f.optLong("ms"));
                return state.now();
            case "pushes": {
                JSONArray a = new JSONArray();
                List<Records.Push> list = f.has("mobile") ? pendingPushes(f.str("mobile")) : pushes();
                for (Records.Push p : list) {
                    JSONObject o = Records.obj();
                    o.put("pushUuid", p.pushUuid);
                    o.put("opCode", p.opCode);
                    o.put("orderUuid", p.orderUuid);
                    o.put("acked", p.acked);
                    o.put("sentCount", p.sentCount);
                    a.add(o);
                }
                return a;
            }
            default:
                throw new ApiError(ApiError.NOT_FOUND, "没有这个控制路径: " + path);
        }
    }

    /** Starts the stub server: {@code StubServer [port] [-v]}; port 0 picks a free one. */
    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        boolean verbose = false;
        for (String a : args) {
            if (a.equals("-v")) verbose = true;
            else port = Integer.parseInt(a);
        }
        final StubServer server = new StubServer().start(port);
        server.setVerbose(verbose);
        server.accounts.printCodes = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stub server: " + server.baseUrl() + "  push server: " + server.wsUrl());
    }
}
