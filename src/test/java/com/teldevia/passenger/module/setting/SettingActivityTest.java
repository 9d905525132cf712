/*
 * Tests the settings screen: logging out and deleting the account through the confirm dialog,
 * refusing deletion while a trip is open, the forced update dialog, the rows a guest sees and the
 * web pages the screen opens. click() taps a view and then runs pending main-thread work, so
 * dialogs and started intents exist before the test looks at them. nextScreen() turns the next
 * started intent into its class name, and gives null when nothing was started.
 */
package com.teldevia.passenger.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ride.AgreementPage;
import apptest.AppHarness;
import apptest.Rides;

public class SettingActivityTest extends AppHarness {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    private static void click(SettingActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String nextScreen(SettingActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // A null return lets a test assert that no screen was opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logsOutAfterConfirming() {
        logIn("13800000232");
        SettingActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_logout).getVisibility());
        click(a, R.id.ll_logout);
        // Confirms in the dialog the tap opened; nothing is sent until then.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();

        waitUntil(() -> a.findViewById(R.id.ll_logout).getVisibility() == View.GONE);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logout must also drop the token on the server, not just locally.
        assertNull(server.tokenOf("13800000232"));
        assertFalse(app().getAccountManager().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void deletesTheAccountAfterConfirming() {
        logIn("13800000233");
        SettingActivity a = open();
        click(a, R.id.ll_delAccount);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();

        waitUntil(() -> a.findViewById(R.id.ll_delAccount).getVisibility() == View.GONE);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        // Deletion removes the passenger record on the server.
        assertNull(server.passengerUuid("13800000233"));
        assertFalse(app().getAccountManager().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void anAccountWithAnOngoingTripIsNotDeleted() {
        logIn("13800000234");
        // Leaves an unfinished order on the account, which blocks deletion.
        Rides.expressNow();
        SettingActivity a = open();
        click(a, R.id.ll_delAccount);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();

        waitUntil(() -> "您有未完成的订单，暂时无法注销".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app().getAccountManager().isLoggedIn());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_delAccount).getVisibility());
        assertNull(nextScreen(a));
    }

    @Test
    public void updateCheckShowsTheForcedUpdateWithoutCancel() {
        SettingActivity a = open();
        click(a, R.id.ll_update);
        // Waits for a dialog that has tv_msg, which marks it as the update dialog and not just any
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1. 优化叫车体验\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
        // The update is forced, so the cancel button is hidden.
        assertEquals(View.GONE, update.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
    }

    @Test
    public void loggedOutUserHasNoAccountRowsAndTheAddressRowAsksToLogIn() {
        SettingActivity a = open();
        // A guest sees neither the logout row nor the delete row.
        assertEquals(View.GONE, a.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_delAccount).getVisibility());
        // The address row asks a guest to log in first.
        click(a, R.id.ll_address);
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void aboutPageCarriesTheVersionQueryAndRulesOpenThePricingRule() {
        SettingActivity a = open();
        click(a, R.id.ll_about);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL").startsWith(server.baseUrl() + "/h5/common/about.yueyue?appid="));
        // The about URL ends with the version, identify and apptype query; the appid value in
        // between is not checked.
        assertTrue(page.getStringExtra("URL").endsWith("&version=2.0.8&identify=2&apptype=2"));
        click(a, R.id.ll_rules);
        page = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementPage.PRICING_RULE, page.getSerializableExtra("H5_TYPE"));
        // The rules row opens the pricing rule page, its URL built from the server's base URL and
        // PRICING_RULE.buildUrl().
        assertEquals(server.baseUrl() + AgreementPage.PRICING_RULE.buildUrl(), page.getStringExtra("URL"));
    }
}
