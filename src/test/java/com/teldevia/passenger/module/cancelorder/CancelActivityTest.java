/*
 * Drives the cancel screen against the stub server. Each test logs a passenger in, books a
 * real-time express ride, and moves the order on the server with accept, arrive, start-trip or ban
 * calls. It then opens CancelActivity for that order and checks both the screen and the order
 * record the server returns afterwards. Server-side checks read the order as JSON, so they prove
 * what the cancel request changed on the server, not just what the screen shows. Toasts are read
 * through Robolectric's latest-toast shadow, so each toast check sees only the most recent
 * message.
 */
package com.teldevia.passenger.module.cancelorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Rides;

public class CancelActivityTest extends AppHarness {

    /**
     * Builds the intent by hand with the order uuid and the express car type as extras. setup()
     * runs the full create, start and resume lifecycle, so the screen's first request is already
     * under way when a test starts waiting.
     */
    private static CancelActivity open(String orderUuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelActivity.class)
                .putExtra("ORDER_UUID", orderUuid).putExtra("CAR_TYPE", CarType.EXPRESS);
        return Robolectric.buildActivity(CancelActivity.class, intent).setup().get();
    }

    /**
     * Returns the view as a TextView without a cast at the call site; a wrong id gives null and
     * the first use fails.
     */
    private static TextView text(CancelActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Job 26: the driver is waiting at the pick-up; the screen shows the fee and the cancel costs it. */
    @Test
    public void cancellingAfterTheDriverArrivedShowsAndChargesTheFee() throws Exception {
        logIn("13800260001");
        String order = Rides.expressNow();
        server.acceptOrder(order);
        server.arrive(order);

        CancelActivity activity = open(order);
        TextView money = text(activity, R.id.tv_money);
        // The fee row becomes visible only after the server's answer is shown, so the test waits
        // on that instead of assuming the row is ready right after setup.
        waitUntil(() -> money.getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_desc).getText().toString().startsWith("现在取消需支付取消费"));

        // Submitting is the only action taken; the screen closing is the sign that the cancel went
        // through.
        activity.findViewById(R.id.tv_btn_submit).performClick();
        waitUntil(activity::isFinishing);
        JSONObject after = server.order(order);
        assertEquals(510, after.getIntValue("subStatus"));
        assertEquals("有责取消", after.getString("cancelReason"));
        // The amount on screen must equal the order's total fare at one decimal place with the
        // yuan suffix, so a total fare of 5 must read 5.0元.
        assertEquals(String.format(Locale.CHINA, "%.1f元", after.getDouble("totalFare")), money.getText().toString());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    /** Before a driver takes the order the cancel is free: no amount, and the free reason is sent. */
    @Test
    public void aFreeCancelShowsNoFeeAndSaysFree() throws Exception {
        logIn("13800260002");
        String order = Rides.expressNow();

        CancelActivity activity = open(order);
        // With no fee view to wait on, the test waits until the description text is filled, which
        // shows the server's answer is on screen.
        waitUntil(() -> !text(activity, R.id.tv_desc).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_delay).getVisibility());
        // A free cancel hides the amount and shows the delay image instead.
        assertEquals(View.GONE, text(activity, R.id.tv_money).getVisibility());

        activity.findViewById(R.id.tv_btn_submit).performClick();
        waitUntil(activity::isFinishing);
        JSONObject after = server.order(order);
        assertEquals(5, after.getIntValue("mainStatus"));
        assertEquals("免费取消", after.getString("cancelReason"));
    }

    /** A trip under way can't be cancelled: the server's reason is shown and the order stays. */
    @Test
    public void aStartedTripShowsTheServersRefusal() throws Exception {
        logIn("13800260003");
        String order = Rides.expressNow();
        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);

        CancelActivity activity = open(order);
        // The refusal comes as a toast while the screen loads, before any submit, and the screen
        // must stay open.
        waitUntil(() -> "行程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_cancel_rules).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), rules.getComponent().getClassName());
        // The rules link is the server's base URL plus the cancel-rule page path, and the order
        // uuid is its last query parameter.
        assertTrue(rules.getStringExtra("URL").startsWith(server.baseUrl() + "/h5/passenger/cancelRule.yueyue?"));
        assertTrue(rules.getStringExtra("URL").endsWith("&orderUuid=" + order));
        // The order record still reads main status 2, so the refused attempt left it unchanged.
        assertEquals(2, server.order(order).getIntValue("mainStatus"));
    }

    /**
     * Job 34: a request answered 10012 (account banned) toasts the server's message, sends the
     * passenger to the login, closes the screen and ends the local session.
     */
    @Test
    public void aBannedAccountIsLoggedOutToTheLogin() throws Exception {
        logIn("13800340001");
        String order = Rides.expressNow();
        // The ban is set after the ride is booked, so the booking still succeeds and the refusal
        // first hits the request the cancel screen sends on opening.
        server.banPassenger("13800340001", null);

        CancelActivity activity = open(order);
        // No click is needed: the refusal of the opening request alone closes the screen.
        waitUntil(activity::isFinishing);
        assertEquals("您的账号已被禁用，请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checking the account manager shows the session ended on the device, not just that the
        // login screen was started.
        assertFalse(app().getAccountManager().isLoggedIn());
    }
}
