/*
 * Tracks whether the device has a network. The constructor records the current state and registers
 * a receiver for connectivity broadcasts on the application context; each broadcast recomputes the
 * state and posts it on the default EventBus only when it differs.
 */
package http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

import events.NetworkEvent;

/**
 * 网络状态：是否已连接；连接状态变化时在 EventBus 上发送 NetworkEvent(1, 是否已连接)。
 */
public class HttpApi {

    /**
     * NetworkEvent type of a connectivity change.
     */
    private static final int EVENT_CONNECTIVITY = 1;

    private final ConnectivityManager connectivityManager;
    private boolean connected;

    public HttpApi(Context context) {
        // The application context is used so the receiver does not hold on to the caller's
        // context.
        Context appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeded before registering, so a broadcast that reports the state already known posts
        // nothing.
        connected = isConnected();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A system broadcast still reaches a receiver that is not exported.
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isConnected() {
        // A missing ConnectivityManager counts as no network instead of throwing.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Posts only when the state really changed.
     */
    private void onConnectivityChanged() {
        boolean now = isConnected();
        // Example: connected is true and the network drops, so now is false, the field is updated
        // and NetworkEvent(1, false) is posted; a second broadcast with false posts nothing.
        if (now != connected) {
            connected = now;
            EventBus.getDefault().post(new NetworkEvent(EVENT_CONNECTIVITY, now));
        }
    }
}
