/*
 * Runs an Android service that keeps one WebSocket connection to serverUrl for a logged-in
 * passenger, logs in over it, and turns server messages into EventBus SocketEvents. onCreate
 * injects the account manager and calls connect(), which replaces any existing client and
 * schedules a heartbeat task on a Handler; that task pings through checkHeartBeat while socket
 * login holds, otherwise reconnects, and reposts itself every 15 seconds. When the socket opens,
 * user info supplies the token and clientUuid for the login message, and the LOGIN_RESPONSE sets
 * loggedIn. Incoming SocketEvents of types 1, 2, 301 and 302 connect, disconnect or request
 * locations, and replies and pushes go back out as events 101 to 104, 201 and 400.
 */
package com.teldevia.passenger.service.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import account.AccountManager;

import log.Logger;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.service.socket.message.GetDriverLocationMessage;
import com.teldevia.passenger.service.socket.message.GetDriverLocationResponseMessage;
import com.teldevia.passenger.service.socket.message.GetOrderLocationMessage;
import com.teldevia.passenger.service.socket.message.GetOrderLocationResponseMessage;
import com.teldevia.passenger.service.socket.message.HeartBeatMessage;
import com.teldevia.passenger.service.socket.message.LoginMessage;
import com.teldevia.passenger.service.socket.message.LoginResponseMessage;
import com.teldevia.passenger.service.socket.message.PushMessage;
import com.teldevia.passenger.service.socket.message.PushResponseMessage;
import com.teldevia.passenger.service.socket.message.base.Message;

import app.ride.ServiceConfig;

import org.java_websocket.client.WebSocketClient;

import event.SocketEvent;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SchedulerProvider;

import app.order.repository.CachingOrderRepository;

public class SocketService extends Service {

    /**
     * Created while the service is constructed, so it posts to that thread's looper, which for an
     * Android service is the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Drives the connection lifecycle: it is first posted by connect() and then keeps reposting
     * itself.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(heartbeatTask);
            // Pings are sent only after the server confirmed login; logged out, no client, login
            // pending or failed, or closed (onClose clears loggedIn) all lead to connect()
            // instead.
            if (accountManager.isLoggedIn() && socketClient != null && socketClient.loggedIn) {
                socketClient.checkHeartBeat();
            }else {
               connect();
            }
            // Reposted whichever branch ran, so the cycle continues every 15 seconds even while
            // logged out.
            handler.postDelayed(heartbeatTask, 15000);
        }
    };

    public AccountManager accountManager;
    /**
     * Filled from user info in handleUserInfo after each open and sent in every outgoing message.
     */
    private String clientUuid;
    /**
     * Token used for the current socket login; reconnectIfTokenChanged compares the account's
     * token against it.
     */
    private String token;
    private SocketClient socketClient;
    /**
     * Static callback told in onCreate that a service instance started; it may be null.
     */
    private static ConnectionListener listener;
    /**
     * Static endpoint read on every connect(); a wss prefix selects a TLS socket, so setServerUrl
     * has to be called before the service connects.
     */
    private static String serverUrl = "";

    /**
     * Replaces the current client with a new one for serverUrl, starts its connection and restarts
     * the heartbeat to first run in 5 seconds. When the account is logged out no socket is
     * created, but the heartbeat is still scheduled, so retries continue until login.
     */
    private void connect() {
        if (!accountManager.isLoggedIn()) {
        }else {
            try {
                Logger.info("建立新的长链接！！！");
                URI uri = new URI(serverUrl);
                // Closing the old client first keeps a single live connection; its onClose still
                // fires and reports.
                if (socketClient != null) {
                    socketClient.close();
                }
                socketClient = new SocketClient(uri);
                // Plain ws URLs keep the library's default socket; only wss gets one from the TLS
                // context.
                if (SocketService.serverUrl.startsWith("wss")) {
                    SSLContext sslContext = null;
                    sslContext = SSLContext.getInstance("TLS");
                    // Default trust managers validate the server's certificate chain
                    sslContext.init(null, null, new SecureRandom());
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    socketClient.setSocket(factory.createSocket());
                }
                // WebSocketClient.connect() returns without waiting; onOpen or onError follows on
                // the library's connection thread.
                socketClient.connect();
            } catch (Exception e) {
                // URI, TLS and socket failures are only printed; the heartbeat scheduled below
                // retries later.
                e.printStackTrace();
            }
        }
        // Cancelling before posting keeps repeated connect() calls from stacking heartbeat runs.
        cancelHeartbeat();
        handler.postDelayed(heartbeatTask, 5000);
    }

    /**
     * Stops the heartbeat and drops the client and credentials; nothing is rescheduled, so the
     * link stays down until a type 1 event calls connect().
     */
    private void disconnect() {
        cancelHeartbeat();
        if (socketClient != null) {
            if (socketClient.isOpen()) {
                socketClient.close();
            }
        }
        socketClient = null;
        token = null;
        clientUuid = null;
    }


    /**
     * A token different from the one used at login, or no stored token at all (equals on null is
     * false), forces a new connection so the server sees the current account.
     */
    private void reconnectIfTokenChanged(PassengerEntity info) {
        if (!info.getToken().equals(token)) {
            connect();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("SocketService 已启动！");
        if (listener!=null)
            listener.onServiceCreated();
        // Registered before connect(), so type 1 and 2 events posted from now on reach
        // onSocketEvent.
        EventBus.getDefault().register(this);
        // Injection must come before connect(), because connect() dereferences accountManager.
        Application.getAppComponent().injectSocketService(this);
        connect();
    }

    /**
     * Uploads an error code and message through the account manager only while the account is
     * logged in.
     */
    private void reportError(String code, String message) {

        if (accountManager.isLoggedIn()) {
            accountManager.uploadError(code, message)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(SocketService::onSuccess, SocketService::onFailure);
        }
    }

    /**
     * Upload results are discarded by this handler and onFailure.
     */
    private static void onSuccess(String s) {

    }

    private static void onFailure(Throwable throwable) {

    }

    /**
     * Unregisters and stops the heartbeat before closing, so no event or scheduled run touches a
     * client after the service ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("SocketService 已销毁！");
        EventBus.getDefault().unregister(this);
        cancelHeartbeat();
        if (socketClient != null) {
            socketClient.close();
        }
        socketClient = null;
    }

    /**
     * removeCallbacks drops every pending post of the task, not only the next one.
     */
    private void cancelHeartbeat() {
        if (heartbeatTask != null) {
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Returning null means the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setServerUrl(String serverUrl) {
        SocketService.serverUrl = serverUrl;
    }

    /**
     * The explicit class decides the target; starting an already running service does not call
     * onCreate again, so it does not reconnect.
     */
    public static void start(Context context) {
        Logger.info("SocketService 尝试开启！");
        context.startService(new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent socketEvent) {
        // Type 1 connects, or checks whether the token changed. Type 2 disconnects. Types 301 and
        // 302 are ignored unless socketClient exists and isOpen() returns true.
        switch (socketEvent.code) {
            case 1: {
                // A missing or closed client gets a new connection; an open one is kept unless the
                // account's token has changed.
                if (socketClient == null || !socketClient.isOpen()) {
                    connect();
                }else {
                    // User info arrives asynchronously and is then compared with the token used at
                    // login.
                    accountManager.getUserInfo()
                            .compose(SchedulerProvider.applySchedulers())
                            .subscribe(this::reconnectIfTokenChanged, Logger::error);
                }
            }
            break;
            case 2: {
                disconnect();
            }
            break;
            case 301: {
                if (socketClient != null && socketClient.isOpen()) {
                    // data and extra must be Strings; any other type throws ClassCastException on
                    // the main thread.
                    String driverId = (String) socketEvent.data;
                    socketClient.requestDriverLocation(driverId);
                }
            }
            break;
            case 302: {
                if (socketClient != null && socketClient.isOpen()) {
                    String orderUuid = (String) socketEvent.data;
                    String driverId = (String) socketEvent.extra;
                    socketClient.requestOrderLocation(orderUuid, driverId);
                }
            }
            break;
        }
    }

    CachingOrderRepository orderRepository;

    /**
     * WebSocket client tied to the enclosing service: it reads and writes the service's token and
     * clientUuid, and its callbacks run on the library's connection thread while the heartbeat
     * runs on the Handler's thread, which is why the shared fields are volatile.
     */
    private class SocketClient extends WebSocketClient {

        /**
         * Pings sent since the last received message; onMessage resets it, and a fourth idle check
         * with three unanswered pings reconnects.
         */
        private volatile int countPing;
        /**
         * Wall-clock time of the last received message; the login response sets it before the
         * heartbeat, which requires loggedIn, ever checks it.
         */
        private volatile long activeTimestamp;
        /**
         * pushUuid of the last push handled; a repeat of that id is neither dispatched again nor
         * acknowledged again.
         */
        private String pushUuidTemp = "";
        /**
         * True only after a successful LOGIN_RESPONSE; onOpen and onClose set it false, and the
         * heartbeat task reads it.
         */
        private volatile boolean loggedIn;

        private SocketClient(URI serverUri) {
            super(serverUri);
        }

        private void sendHeartBeat() {
            Message message = new HeartBeatMessage(clientUuid);
            message.setClientUuid(clientUuid);
            String data = JSON.toJSONString(message);
            Logger.log("心跳报文：" + data);
            send(data);
        }

        /**
         * Uses wall-clock time, so a change of the device clock shifts the idle time.
         */
        private long elapsedSinceLastMessage() {
            long currentTimeMillis = System.currentTimeMillis();
            long dt = currentTimeMillis - activeTimestamp;
            return dt;
        }

        /**
         * The reply is a GET_LOCATION_RESPONSE, which onMessage posts as event 201 with the
         * coordinates.
         */
        private void requestDriverLocation(String driverUuid) {
            GetDriverLocationMessage msg = new GetDriverLocationMessage(driverUuid);
            msg.setClientUuid(clientUuid);
            msg.setAppid(ServiceConfig.appId);
            String data = JSON.toJSONString(msg);
            Logger.log("获取司机位置报文：" + data);
            send(data);
        }

        /**
         * The reply is a GET_LOCATION_ORDER_RESPONSE, posted as event 201 with the coordinates and
         * the total fare.
         */
        private void requestOrderLocation(String orderUuid, String driverUuid) {
            GetOrderLocationMessage msg = new GetOrderLocationMessage(orderUuid, driverUuid);
            msg.setClientUuid(clientUuid);
            msg.setAppid(ServiceConfig.appId);
            String data = JSON.toJSONString(msg);
            Logger.log("获取司机位置报文：" + data);
            send(data);
        }

        /**
         * Runs only from handleUserInfo, after token and clientUuid are set; the server's
         * LOGIN_RESPONSE then decides loggedIn.
         */
        private void sendLogin() {
            LoginMessage msg = new LoginMessage(LoginMessage.From.PASSENGER);
            msg.setToken(token);
            msg.setClientUuid(clientUuid);
            String data = JSON.toJSONString(msg);
            Logger.log("登录报文：clientUuid = " + clientUuid);
            send(data);
        }

        /**
         * Sends the acknowledgement carrying the handled push's pushUuid.
         */
        private void sendPushAck(String message) {
            PushResponseMessage response = new PushResponseMessage(message, true, null);
            response.setClientUuid(clientUuid);
            String data = JSON.toJSONString(response);
            Logger.log("推送反馈报文：" + data);
            send(data);
        }

        // After 15 s without a message, ping; after 3 unanswered pings, reconnect
        private void checkHeartBeat() {
            long idle = elapsedSinceLastMessage();
            // Example: last message 20 s ago with countPing 1 makes it 2 and sends a ping; with
            // countPing 3 it reconnects; under 15 s nothing is sent.
            if (idle > 15 * 1000) {
                if (countPing >= 3) {
                    // connect() closes this client and replaces it with a new one, so this object
                    // is no longer used afterwards.
                    SocketService.this.connect();
                    return;
                }
                countPing++;
                sendHeartBeat();
            }
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {

            Logger.info( "-----> onOpen <-----");
            // Login state is reset on every open, so heartbeat pings pause until the new login
            // response.
            loggedIn = false;
            accountManager.getUserInfo()
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::handleUserInfo, Logger::error);

        }

        private void handleUserInfo(PassengerEntity passengerInfo) {
            // Credentials are stored on the service, not the client, so reconnectIfTokenChanged
            // can compare against them later.
            token = passengerInfo.getToken();
            clientUuid = passengerInfo.getUuid();
            Logger.log("获取用户信息：clientUuid = " + clientUuid);
            sendLogin();
        }

        @Override
        public void onMessage(String jsonMessage) {
            // Any received text, even one that later fails to parse, counts as proof of life for
            // the heartbeat.
            countPing = 0;
            activeTimestamp = System.currentTimeMillis();
            Logger.info("-----> onMessage <-----");
            Logger.info(jsonMessage);
            if (TextUtils.isEmpty(jsonMessage)) return;
            try {
                // Parsed once as the base Message only to read its type, then again as the
                // concrete class; types not listed are ignored.
                Message message = JSON.parseObject(jsonMessage, Message.class);
                switch (message.getType()) {
                    case PUSH: {
                        PushMessage pushMessage = JSON.parseObject(jsonMessage, PushMessage.class);
                        String uuid = dispatchPush(pushMessage);
                        // A repeated push returned early from dispatchPush without posting, and no
                        // second ack is sent.
                        if (pushUuidTemp.equals(uuid)) {
                            return;
                        }
                        pushUuidTemp = uuid;
                        Logger.log("推送报文的uuid：" + uuid);
                        // An empty or null uuid, from a parse failure or a push without an id,
                        // gets no ack.
                        if (!TextUtils.isEmpty(uuid)) {
                            sendPushAck(uuid);
                        }
                    }
                    break;
                    case GET_LOCATION_RESPONSE: {
                        final GetDriverLocationResponseMessage resp =
                                JSON.parseObject(jsonMessage, GetDriverLocationResponseMessage.class);
                        // Driver and order location replies share event code 201; only the order
                        // reply adds the total fare.
                        LatLng latLng = new LatLng(resp.getLat(), resp.getLng());
                        EventBus.getDefault().post(new SocketEvent(201, latLng));
                    }
                    break;
                    case GET_LOCATION_ORDER_RESPONSE: {
                        final GetOrderLocationResponseMessage resp =
                                JSON.parseObject(jsonMessage, GetOrderLocationResponseMessage.class);
                        LatLng latLng = new LatLng(resp.getLat(), resp.getLng());
                        EventBus.getDefault().post(new SocketEvent(201,
                                latLng,resp.getTotalFare()));
                    }
                    break;
                    case LOGIN_RESPONSE: {
                        LoginResponseMessage resp =
                                JSON.parseObject(jsonMessage, LoginResponseMessage.class);
                        // This is the only place loggedIn can become true, which lets the
                        // heartbeat send pings.
                        loggedIn = resp.getSuccess();
                        Logger.info("是否登录成功：isSocketLogin = " + loggedIn);
                    }
                    break;
                }
            } catch (Exception e) {
                // Parse errors, including a null type reaching the switch, are uploaded while
                // logged in and printed.
                reportError(e.toString(), e.getMessage());
                Logger.error("----->onMessage() 解析数据出现异常<-----");
                e.printStackTrace();
            }
        }

        // Posts the event for the push's opCode; returns its pushUuid, or "" if parsing failed
        private String dispatchPush(PushMessage pushMessage) {
            String content = pushMessage.getContent();
            try {

               // content is itself a JSON string that holds the SocketPushContent envelope.
               SocketPushContent s = JSON.parseObject(content, SocketPushContent.class);
               // A repeat pushUuid returns before anything is posted, and onMessage then skips the
               // ack as well.
               if (pushUuidTemp.equals(s.pushUuid)) {
                   return s.pushUuid;
               }


                // A null opCode throws on unboxing and ends in the catch with ""; codes not listed
                // post nothing but are still acknowledged.
                switch (s.opCode) {
                    case 1000:
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1011:
                        // Codes 1000 to 1004, 1008, 1009, 1011 and 3007 all post a bare event 102.
                        EventBus.getDefault().post(new SocketEvent(102));
                        break;
                    // Codes 1006 and 1010 both post event 101 with the order id, which is null
                    // when data is absent.
                    case 1010:
                        EventBus.getDefault().post(new SocketEvent(101,
                                s.getOrderId()));
                        break;
                    case 1006:
                        EventBus.getDefault().post(new SocketEvent(101, s.getOrderId()));
                        break;
                    // Codes 3000, 3004 and 3005 post 103 and code 2004 posts 104, each with title
                    // and content; a push without data throws here and lands in the catch.
                    case 3000: {
                        EventBus.getDefault().post(new SocketEvent(103,
                                s.data.getTitle(), s.data.getContent()));
                    }
                    break;
                    case 2004: {
                        EventBus.getDefault().post(new SocketEvent(104,
                                s.data.getTitle(), s.data.getContent()));
                    }
                    break;
                    case 3004:
                    case 3005: {
                        EventBus.getDefault().post(new SocketEvent(103,
                                s.data.getTitle(), s.data.getContent()));
                    }
                    break;
                    case 3007:
                    {
                        EventBus.getDefault().post(new SocketEvent(102));
                    }
                    break;
                    case 1008:{
                        EventBus.getDefault().post(new SocketEvent(102));
                    }
                    break;
                    case 1009:
                        EventBus.getDefault().post(new SocketEvent(102));
                        break;
                    case 3020: {
                        // Event 400 forwards the whole SocketData, including its total fare.
                        EventBus.getDefault().post(new SocketEvent(400, s.data));
                    }
                    break;
                }
                return s.pushUuid;
            } catch (Exception e) {
                reportError(e.toString(), e.getMessage());
                Logger.error("dealwithPushMessage() 解析数据出现异常");
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Reports and logs; a new client is created only by connect(), which the heartbeat
            // task runs once login is no longer confirmed (a ping on the closed socket would throw).
            loggedIn = false;
            // The WebSocket close code is uploaded as the error code, with the reason as its
            // message.
            reportError(code + "", reason);
            Logger.info("-----> onClose <-----");
            Logger.info("code = " + code + ", reason = " + reason + ", remote = " + remote);
        }

        @Override
        public void onError(Exception ex) {
            // Only reports and prints; recovery is left to the heartbeat task.
            reportError(ex.toString(), ex.getMessage());
            Logger.info( "-----> onError <-----");
            ex.printStackTrace();
        }

    }

    /**
     * Callback fired from onCreate each time a service instance is created.
     */
    public interface ConnectionListener {
        void onServiceCreated();
    }

}
