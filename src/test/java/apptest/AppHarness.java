package apptest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.launch.LaunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.inject.AppComponent;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Runs the app as it is joined, under Robolectric, against the server stand-in on loopback: the
 * device has granted the app's permissions and has a fix in Xiamen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final double LAT = 24.487662;
    public static final double LNG = 118.104384;

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer().start(0);
        System.setProperty(Application.SERVER_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void prepareDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        setLocation(LAT, LNG);
        enableClicks();
        forgetEarlierSubscribers();
        dropEarlierTimers();
    }

    /**
     * A screen's periodic timers (nearby cars, countdowns) stop with its test: a tick between two
     * tests posts a frame that the next test's set-up runs before its application exists.
     */
    @After
    public void stopTimers() {
        Schedulers.shutdown();
    }

    /**
     * RxJava's schedulers outlive a test too: a delayed task of an earlier test's screen (the map's
     * fit 800 ms after a driver shows) would otherwise run in this one and post to its bus.
     */
    private static void dropEarlierTimers() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /**
     * EventBus's default bus is a static that outlives a test (its class is loaded once per
     * sandbox), and Robolectric never destroys a test's activities: their screens and presenters
     * would still hear this test's events (a ban push would open a dialog in each old MainActivity).
     */
    private static void forgetEarlierSubscribers() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debouncer is a static flag that a post to the main looper turns back on;
     * a test that ends right after a click leaves it off for the next test, whose looper starts empty.
     */
    private static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void setLocation(double lat, double lng) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** What the user reads in that view: nothing while it or a view around it is hidden. */
    protected static String shownText(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** Opens a screen with the server down, as a phone without network does, until its first load fails; then brings the server back. */
    protected static <T> T openOffline(Supplier<T> open) throws IOException {
        int port = server.port();
        server.stop();
        try {
            T screen = open.get();
            waitUntil(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
            return screen;
        } finally {
            server.start(port);
        }
    }

    protected static AppComponent app() {
        return Application.getAppComponent();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; requests answer on other threads.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting");
    }

    /**
     * Logs the passenger in through the app's own AccountManager with the code the server sent.
     */
    protected static void logIn(String mobile) {
        app().getAccountManager().sendVerifyCode(mobile).toBlocking().first();
        app().getAccountManager().loginWithCode(mobile, server.lastSmsCode(mobile), LNG, LAT).toBlocking().first();
    }

    /**
     * What a returning user has: the policy agreed and the guide seen; the launcher has then
     * cached the open-city list.
     */
    protected static void returningUser() {
        app().getCacheStore().put(LaunchActivity.IS_AGREE_POLICY, 1);
        app().getCacheStore().put(LaunchActivity.FIRST_OPEN_APP, false);
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        waitUntil(launch::isFinishing);
    }
}
