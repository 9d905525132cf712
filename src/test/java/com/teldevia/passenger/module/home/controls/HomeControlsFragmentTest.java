/*
 * Robolectric tests of the home screen's shared controls for a returning, logged-out user: the
 * notice-bar ad, the special-car popup ad, the car-type tabs, the header icons and drawer, the
 * forced-update dialog and the offline banner. Each test opens the home screen with `Home.open()`
 * and drives the views directly. It then checks the started intent, the view state or the counts
 * on the harness's `server`. Where the outcome arrives later, the test waits on a condition
 * through `waitUntil` or settles the main looper with `idle()` before asserting.
 */
package com.teldevia.passenger.module.home.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.home.express.ExpressHomeFragment;
import com.teldevia.passenger.module.home.special.SpecialFragment;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.NoticeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apptest.AppHarness;
import apptest.Home;
import app.ride.CarType;
import dialog.UpdateDialog;

public class HomeControlsFragmentTest extends AppHarness {

    @Test
    public void theNoticeBarAdIsCountedAndOpensItsPage() {
        returningUser();
        MainActivity main = Home.open().get();
        NoticeView notices = main.findViewById(R.id.notice_view);
        // The notice view starts empty, so the test waits until exactly one notice child exists
        // before reading its text.
        waitUntil(() -> notices.getChildCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_notice).getVisibility());
        assertEquals("新用户首单立减5元", ((TextView) notices.getChildAt(0)).getText().toString());

        notices.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The ad's page URL is built on the harness server's base URL, so it holds whatever
        // address the test server runs on.
        assertEquals(server.baseUrl() + "/h5/activity/ad-notice-1", page.getStringExtra("URL"));
        // The click is counted on the server, so this waits for the count to reach exactly 1
        // rather than asserting it right after the click.
        waitUntil(() -> server.adClicks("ad-notice-1") == 1);
    }

    @Test
    public void theSpecialCarTabPopsUpItsAdWhoseClickIsCounted() {
        returningUser();
        MainActivity main = Home.open().get();
        View decor = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tl_car_types);
        tabs.getTabAt(1).select();
        // Selecting the second tab (index 1, "专车") is what brings up the popup, so the ad image is
        // searched in the whole window until it appears.
        waitUntil(() -> decor.findViewById(R.id.ad_image) != null);

        decor.findViewById(R.id.ad_image).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("专车新客首单8折", page.getStringExtra("TITLE"));
        waitUntil(() -> server.adClicks("ad-popup-1") == 1);
    }

    @Test
    public void carTypeTabsSwitchTheBookingPanel() {
        returningUser();
        MainActivity main = Home.open().get();
        TabLayout tabs = main.findViewById(R.id.tl_car_types);
        assertEquals(2, tabs.getTabCount());
        assertEquals("快车", tabs.getTabAt(0).getText().toString());
        assertEquals("专车", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Index 0 ("快车") is selected on open, so the car container must already hold the express
        // panel.
        assertTrue(carPanel(main) instanceof ExpressHomeFragment);

        tabs.getTabAt(1).select();
        // The fragment swap happens after the selection, so the looper is settled before the
        // container is read again.
        idle();
        assertTrue(carPanel(main) instanceof SpecialFragment);
        assertEquals(CarType.SPECIAL, app().getOrderManager().getCarCategory());
    }

    @Test
    public void leftIconOpensTheMenuAndMessagesNeedLogin() {
        returningUser();
        MainActivity main = Home.open().get();
        // The right icon is checked first, while the user is still logged out, so it is expected
        // to start the login screen.
        main.findViewById(R.id.img_head_right).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.img_head_left).performClick();
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        View decor = main.getWindow().getDecorView();
        // The drawer's open animation only advances while views are drawn, so a bitmap-backed
        // canvas the size of the decor view is prepared for drawing into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each pass idles the main looper by one 16 ms frame and draws the decor view. The loop
        // stops once the start drawer is open or after 60 frames, which is about 960 ms of
        // simulated time.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aForcedUpdateOffersNoWayOut() {
        returningUser();
        Home.open();
        // The update dialog appears after the home screen opens, so the test waits until the
        // latest dialog is an `UpdateDialog` before inspecting it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1. 优化叫车体验\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
        // A forced update hides the cancel button and leaves only commit, so the dialog cannot be
        // dismissed from its own buttons.
        assertEquals(View.GONE, update.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.versionchecklib_version_dialog_commit).getVisibility());
    }

    @Test
    public void theOfflineBannerFollowsTheConnection() {
        returningUser();
        MainActivity main = Home.open().get();
        View banner = main.findViewById(R.id.tv_home_network_error_tip);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back later, which takes the banner
        // back to hidden.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network stands for no connection. Nothing reacts until the connectivity
        // broadcast below is sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Returns whichever fragment currently occupies the car container, or null if none has been
     * added.
     */
    private static Fragment carPanel(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container);
    }
}
