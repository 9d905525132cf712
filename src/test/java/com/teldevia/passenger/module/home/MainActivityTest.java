/*
 * Robolectric tests of the home screen built on BookingHarness. They read the state (HOME,
 * CONFIRM, WAITING) and order id from the app's order manager. Dialogs are located by their title
 * through Home.dialogTitled. The tests cover dialogs for waiting, ongoing and timed-out orders,
 * what back does in each state, the map without location permission, and a ban pushed over the
 * socket that logs the user out. Each test uses its own mobile; enterWaitingOrder is shared by the
 * two waiting tests.
 */
package com.teldevia.passenger.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apptest.BookingHarness;
import apptest.Home;
import apptest.Rides;
import app.ride.CarType;
import stubserver.Orders;

public class MainActivityTest extends BookingHarness {

    @Test
    public void pendingWaitingOrderReopensTheWaitingState() {
        MainActivity main = enterWaitingOrder("13900000001");
        String order = server.lastOrder("13900000001");

        // After entering from the dialog, the header title, the manager's state and its order id
        // must all match the server's latest order.
        assertEquals("等待应答", ((TextView) main.findViewById(R.id.tx_head_title)).getText().toString());
        assertEquals(HomeState.WAITING, app().getOrderManager().getState());
        assertEquals(order, app().getOrderManager().getOrderId());
        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
    }

    @Test
    public void ongoingOrderDialogOpensTheOrderDetail() throws Exception {
        returningUser();
        logIn("13900000002");
        String order = Rides.expressNow();
        // An accepted order is ongoing, so home offers the ongoing-order dialog; its confirm opens
        // the order detail with the order id and car type.
        server.acceptOrder(order);
        MainActivity main = openHome();
        String title = main.getString(R.string.dialog_title_has_ongoing_order);
        waitUntil(() -> Home.dialogTitled(title) != null);
        Dialog dialog = Home.dialogTitled(title);
        assertEquals("进入行程", ((TextView) dialog.findViewById(R.id.dialog_confirm_button)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_button).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER_ID"));
        assertEquals(CarType.EXPRESS, detail.getSerializableExtra("CAR_TYPE"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timedOutOrderOpensTheOrderDetail() throws Exception {
        returningUser();
        logIn("13900000003");
        String order = Rides.expressNow();
        // Moving the server clock one minute past the wait timeout makes the unanswered order time
        // out before home opens.
        server.advanceTime(Orders.WAIT_TIMEOUT + 60_000);
        MainActivity main = openHome();
        String title = main.getString(R.string.dialog_title_has_timeout_order);
        waitUntil(() -> Home.dialogTitled(title) != null);
        Home.dialogTitled(title).findViewById(R.id.dialog_confirm_button).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER_ID"));
    }

    @Test
    public void backOnHomeExitsOnlyOnASecondPress() {
        returningUser();
        MainActivity main = openHome();
        // The first back only shows a toast; the screen finishes only on the second press.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnConfirmReturnsHome() {
        returningUser();
        logIn("13900000006");
        MainActivity main = openHome();
        TextView title = main.findViewById(R.id.tx_head_title);
        // Picking a destination moves home to CONFIRM; back then returns to HOME, and the title
        // changes back with it.
        pickDestination(place("厦门站", "厦门市"));
        waitUntil(() -> app().getOrderManager().getState() == HomeState.CONFIRM);
        assertEquals("确认呼叫", title.getText().toString());

        main.onBackPressed();
        assertEquals(HomeState.HOME, app().getOrderManager().getState());
        assertEquals("乘客", title.getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnWaitingAsksWhetherToKeepWaiting() {
        MainActivity main = enterWaitingOrder("13900000004");
        // While waiting, back opens the no-response dialog instead of leaving, and the state stays
        // WAITING.
        main.onBackPressed();
        assertNotNull(Home.dialogTitled(main.getString(R.string.no_response_title)));
        assertFalse(main.isFinishing());
        assertEquals(HomeState.WAITING, app().getOrderManager().getState());
    }

    @Test
    public void withoutLocationPermissionTheMapGoesToTheDefaultPointOrTheSettings() {
        // With both location permissions denied, the camera starts more than 0.1 degree of
        // latitude away from the default point and moves to it only after the location dialog is
        // cancelled.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        returningUser();
        MainActivity main = openHome();
        AMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        assertTrue(Math.abs(map.getCameraPosition().target.latitude - 24.487662) > 0.1);
        String title = main.getString(R.string.location_close);
        Dialog dialog = Home.dialogTitled(title);
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(24.487662, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(118.104384, map.getCameraPosition().target.longitude, 1e-6);

        // Pausing and resuming shows the location dialog again; its confirm opens this package's
        // system app-details settings page.
        home.pause().resume();
        Home.dialogTitled(title).findViewById(R.id.dialog_confirm_button).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void bannedAccountIsLoggedOutToTheLogin() throws Exception {
        signIn("13900000005");
        MainActivity main = openHome();
        // The ban is sent only once the socket is online, so the push can reach the app.
        waitUntil(() -> server.isSocketOnline("13900000005"));
        server.banPassenger("13900000005", "多次恶意下单");
        waitUntil(() -> Home.dialogTitled("账号已被禁用") != null);
        Dialog ban = Home.dialogTitled("账号已被禁用");
        assertEquals("多次恶意下单", ((TextView) ban.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the ban dialog, which shows the ban reason, logs the account out and starts
        // the login screen.
        ban.findViewById(R.id.dialog_confirm_button).performClick();

        assertFalse(app().getAccountManager().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user with an express order still waiting for a driver opens the app and enters it from the dialog. */
    private MainActivity enterWaitingOrder(String mobile) {
        returningUser();
        logIn(mobile);
        // The order is created but never accepted, so it stays waiting and home offers the
        // waiting-order dialog.
        Rides.expressNow();
        MainActivity main = openHome();
        String title = main.getString(R.string.dialog_title_has_waiting_order);
        waitUntil(() -> Home.dialogTitled(title) != null);
        Home.dialogTitled(title).findViewById(R.id.dialog_confirm_button).performClick();
        return main;
    }
}
