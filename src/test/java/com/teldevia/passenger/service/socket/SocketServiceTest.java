package com.teldevia.passenger.service.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apptest.AppHarness;
import apptest.Rides;
import event.SocketEvent;

public class SocketServiceTest extends AppHarness {

    /** What the service posts to the app, as a screen subscribed to EventBus would get it. */
    public static class Received {
        final List<SocketEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onSocketEvent(SocketEvent event) {
            if (event.code >= 100) {
                events.add(event);
            }
        }

        SocketEvent first(int code) {
            for (SocketEvent e : events) {
                if (e.code == code) return e;
            }
            return null;
        }
    }

    private final Received received = new Received();
    private ServiceController<SocketService> service;

    /** Logs in, starts the service as Application.onCreate does and waits for the socket login. */
    private void online(String mobile) {
        logIn(mobile);
        EventBus.getDefault().register(received);
        service = Robolectric.buildService(SocketService.class).create();
        waitUntil(() -> server.isSocketOnline(mobile));
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
        EventBus.getDefault().unregister(received);
    }

    /** Job 51: a driver accepts; the push arrives over the socket, goes out as event 101 and is acknowledged. */
    @Test
    public void anAcceptedOrderArrivesAsAPushAndIsAcknowledged() throws Exception {
        online("13800510001");
        String order = Rides.expressNow();
        server.acceptOrder(order);

        waitUntil(() -> received.first(101) != null);
        assertEquals(order, received.first(101).data);
        waitUntil(() -> server.pendingPushes("13800510001").isEmpty());
    }

    /** A notice (push 3000) reaches the app as event 103 with its title and text. */
    @Test
    public void aNoticeArrivesWithItsTitleAndText() throws Exception {
        online("13800510002");
        server.sendNotice("13800510002", "系统通知", "今晚系统维护");
        waitUntil(() -> received.first(103) != null);
        assertEquals("系统通知", received.first(103).data);
        assertEquals("今晚系统维护", received.first(103).extra);
    }

    /** The detail screens' poll (event 302) is answered with the car's position and the fare. */
    @Test
    public void anOrderLocationRequestIsAnsweredWithTheCarsPosition() throws Exception {
        online("13800510003");
        String order = Rides.expressNow();
        String driver = server.acceptOrder(order);
        server.moveDriver(order, 24.4901, 118.1102);

        EventBus.getDefault().post(new SocketEvent(302, order, driver));
        waitUntil(() -> received.first(201) != null);
        LatLng at = (LatLng) received.first(201).data;
        assertEquals(24.4901, at.latitude, 1e-6);
        assertEquals(118.1102, at.longitude, 1e-6);
    }

    /** Logging in again ends the old session's socket on the server; the heartbeat opens a new one. */
    @Test
    public void aSocketTheServerClosedIsOpenedAgain() {
        online("13800510005");
        logIn("13800510005");
        assertFalse(server.isSocketOnline("13800510005"));

        // heartbeat ticks, 15 s apart, until the app has seen the close and logged in anew
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            return server.isSocketOnline("13800510005");
        });
    }

    /** A service the system destroys closes its socket, and its heartbeat opens no new one. */
    @Test
    public void aDestroyedServiceClosesItsSocket() {
        online("13800510006");
        service.destroy();
        service = null;
        waitUntil(() -> !server.isSocketOnline("13800510006"));
    }

    /** Logging out (the account manager clears the token) closes the socket. */
    @Test
    public void clearingTheTokenClosesTheSocket() {
        online("13800510004");
        app().getAccountManager().clearData();
        waitUntil(() -> !server.isSocketOnline("13800510004"));
        assertTrue(received.events.isEmpty());
    }
}
