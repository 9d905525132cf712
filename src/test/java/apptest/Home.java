package apptest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.launch.LaunchAdActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the home screen as the app does, and finds its dialogs.
 */
public final class Home {

    private Home() {
    }

    /**
     * Opens MainActivity from the launch-ad screen's intent, as a returning user's start does; the
     * launcher has started the locator, so the home screen knows the fix.
     */
    public static ActivityController<MainActivity> open() {
        LaunchAdActivity ad = Robolectric.setupActivity(LaunchAdActivity.class);
        AppHarness.waitUntil(ad::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(ad).getNextStartedActivity()).setup();
    }

    /** The showing dialog with this title (ConfirmDialog, ConfirmDialog2), or null. */
    public static Dialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.dialog_title);
            if (d.isShowing() && t != null && title.contentEquals(t.getText())) {
                return d;
            }
        }
        return null;
    }
}
