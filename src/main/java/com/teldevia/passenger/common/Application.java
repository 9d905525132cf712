package com.teldevia.passenger.common;

import android.net.Uri;

import com.teldevia.passenger.R;
import com.teldevia.passenger.service.socket.SocketService;

import app.base.BaseApplication;
import app.inject.AppComponent;
import app.inject.AppModule;
import app.inject.DaggerAppComponent;
import net.ellazo.UrlConfig;

/**
 * Builds the component graph and points the HTTP and push addresses at the server.
 */
public class Application extends BaseApplication {
    /**
     * The system property that replaces R.string.server_url, so a run or a test can point the app
     * at a server of its own.
     */
    public static final String SERVER_URL_PROPERTY = "passenger.server_url";

    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, getString(R.string.server_url));
        UrlConfig.setBaseUrl(serverUrl);
        // The push server listens on the next port of the same host.
        Uri server = Uri.parse(serverUrl);
        SocketService.setServerUrl("ws://" + server.getHost() + ":" + (server.getPort() + 1) + "/");
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.injectApplication(this);
        SocketService.start(this);
    }
}
