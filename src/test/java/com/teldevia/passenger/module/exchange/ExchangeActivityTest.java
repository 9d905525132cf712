/*
 * Robolectric tests of the redeem-code screen. open() builds it from the intent of its start
 * method. redeem() types a code, taps redeem, waits for a new result dialog, checks its width,
 * reads its message and confirms it. The tests cover a successful redeem that closes the screen,
 * the input filter, errors that keep the screen open, errors that close it, and an answer that
 * arrives after the screen is destroyed.
 */
package com.teldevia.passenger.module.exchange;

import static apptest.Screens.intentOf;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apptest.AppHarness;
import apptest.Rides;
import stubserver.ApiError;

public class ExchangeActivityTest extends AppHarness {

    private static ExchangeActivity open() {
        return Robolectric.buildActivity(ExchangeActivity.class, intentOf(ExchangeActivity::start)).setup().get();
    }

    private static EditText input(ExchangeActivity a) {
        return a.findViewById(R.id.et_exchange);
    }

    /** Types the code, taps redeem, confirms the result dialog and returns its message. */
    private static String redeem(ExchangeActivity a, String code) {
        // Holding the previous dialog lets the wait tell a fresh result dialog apart from one left
        // by an earlier redeem in the same test.
        Dialog before = ShadowDialog.getLatestDialog();
        input(a).setText(code);
        a.findViewById(R.id.btn_exchange).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        // as wide as its layout: a dialog shrunk to its 64dp picture would draw a character a line
        assertTrue(result.getWindow().getDecorView().getWidth() >= 260 * a.getResources().getDisplayMetrics().density);
        String message = ((TextView) result.findViewById(R.id.tv_exchange)).getText().toString();
        // The dialog's confirm button has the same id as the screen's redeem button, but here it
        // is looked up inside the dialog.
        result.findViewById(R.id.btn_exchange).performClick();
        idle();
        return message;
    }

    @Test
    public void aCodeBecomesACouponAndTheScreenClosesOnConfirm() {
        logIn("13800000740");
        ExchangeActivity a = open();
        // With empty input the redeem button starts disabled.
        assertFalse(a.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals("兑换成功", redeem(a, "huanying10"));
        assertTrue(a.isFinishing());
        // Reads the first page of coupons through the service; three are expected once the code
        // has been redeemed.
        assertEquals(3, app().getRechargeService().getCoupons(1, null).toBlocking().first().size());
    }

    @Test
    public void inputDropsEmojiAndSymbolsAndStopsAtTwenty() {
        logIn("13800000741");
        ExchangeActivity a = open();
        // The hyphen, the space, the emoji's surrogate pair and '#' are all dropped, leaving only
        // letters and digits: "ABC12".
        input(a).setText("AB-C 1\uD83D\uDE00#2");
        assertEquals("ABC12", input(a).getText().toString());
        assertTrue(a.findViewById(R.id.btn_exchange).isEnabled());
        // 25 letters are cut to the first 20.
        input(a).setText("ABCDEFGHIJKLMNOPQRSTUVWXY");
        assertEquals("ABCDEFGHIJKLMNOPQRST", input(a).getText().toString());

        a.findViewById(R.id.img_clear).performClick();
        assertEquals("", input(a).getText().toString());
        assertFalse(a.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.img_clear).getVisibility());
    }

    @Test
    public void aWrongOrNotYetStartedCodeKeepsTheScreenForAnotherTry() {
        logIn("13800000742");
        ExchangeActivity a = open();
        assertEquals("兑换码错误", redeem(a, "NOSUCHCODE"));
        assertFalse(a.isFinishing());
        assertEquals("兑换活动尚未开始", redeem(a, "WEIKAISHI"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void usedExpiredExhaustedOrNewUserCodesSayWhyAndClose() throws ApiError {
        logIn("13800000743");
        // These calls run as the first account: it uses one code, takes one code that then counts
        // as exhausted for the second account, and finishes a paid trip so it is no longer a new
        // user.
        app().getRechargeService().exchangeCoupon("CHUXING5").toBlocking().first();
        app().getRechargeService().exchangeCoupon("QIANGGUANG").toBlocking().first();
        String trip = Rides.expressNow();
        server.acceptOrder(trip);
        server.arrive(trip);
        server.startTrip(trip);
        server.finishTrip(trip, 20.0);
        server.markOrderPaid(trip);
        logIn("13800000744");
        // Each case holds a code, its expected message and the account that tries it; the
        // exhausted code is tried by the second account, the others by the first.
        String[][] cases = {{"CHUXING5", "您已兑换过该兑换码", "13800000743"}, {"GUOQI2020", "兑换码已过期", "13800000743"},
                {"QIANGGUANG", "兑换码已被领完", "13800000744"}, {"XINREN20", "该兑换码仅限新用户使用", "13800000743"}};
        for (String[] c : cases) {
            logIn(c[2]);
            ExchangeActivity a = open();
            assertEquals(c[0], c[1], redeem(a, c[0]));
            // Unlike wrong or not-yet-started codes, these answers close the screen after the
            // dialog is confirmed.
            assertTrue(c[0], a.isFinishing());
        }
    }

    @Test
    public void anAnswerThatComesAfterTheScreenIsLeftShowsNoDialog() throws InterruptedException {
        logIn("13800000745");
        ActivityController<ExchangeActivity> screen = Robolectric.buildActivity(ExchangeActivity.class,
                intentOf(ExchangeActivity::start)).setup();
        Dialog before = ShadowDialog.getLatestDialog();
        input(screen.get()).setText("huanying10");
        screen.get().findViewById(R.id.btn_exchange).performClick();
        // the answer is waiting on the main thread when the user leaves
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        screen.pause().stop().destroy();
        idle();
        // The latest dialog is still the one from before, so no result dialog appeared once the
        // screen was gone.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
