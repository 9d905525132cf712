package apptest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.launch.LaunchAdActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen of a logged-in returning user, reached as the app reaches it (launcher, launch
 * ad, MainActivity), with the services the app starts running as the system would run them.
 */
public abstract class BookingHarness extends AppHarness {

    protected ActivityController<MainActivity> home;
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /**
     * The bus is the process's: the screens and services of a test leave it, so that the next
     * test's events reach only its own.
     */
    @After
    public void closeScreens() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
    }

    /** A returning user logs in; the services the app started run. */
    protected void signIn(String mobile) {
        returningUser();
        logIn(mobile);
        runStartedServices();
    }

    /** Opens the home screen through the launch ad, as the app does. */
    protected MainActivity openHome() {
        LaunchAdActivity ad = Robolectric.setupActivity(LaunchAdActivity.class);
        waitUntil(ad::isFinishing);
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // screens started before (the launcher's) are not this test's to follow
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        return home.get();
    }

    /** Runs the services the app has started (the push socket), as the system would. */
    protected void runStartedServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                services.add(Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class), service).create());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen a screen opens, once it has opened one. */
    protected static Intent nextActivity(Activity screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A place the select-address screen finds for a keyword (the AMap POI search it runs). */
    protected static AddressEntity place(String keyword, String city) {
        List<AddressEntity> found = new ArrayList<>();
        app().getLocationManager().searchPoi(keyword, city).subscribe(found::addAll);
        waitUntil(() -> !found.isEmpty());
        return found.get(0);
    }

    /**
     * The user picks a destination on the select-address screen: it is stored where that screen
     * stores it while home is paused, and home resumes.
     */
    protected void pickDestination(AddressEntity destination) {
        home.pause();
        app().getAddressRepository().setDestAddress(destination);
        home.resume();
    }

    protected static String text(Activity screen, int panel, int id) {
        return shownText(screen.findViewById(panel), id);
    }

    protected static boolean shown(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v != null && v.isShown();
    }

    /** The newest dialog once it shows a button with that text. */
    protected static Dialog dialogWithButton(String label) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (label.equals(textOf(d, R.id.dialog_cancel_button))
                    || label.equals(textOf(d, R.id.dialog_confirm_button)));
        });
        return ShadowDialog.getLatestDialog();
    }

    protected static String textOf(Dialog d, int id) {
        View v = d.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
