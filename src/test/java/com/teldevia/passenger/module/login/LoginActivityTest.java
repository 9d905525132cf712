/*
 * Exercises the phone-and-code login screen against the stub server: requesting a code, reading
 * the code the server recorded, ticking the agreement checkbox and logging in. open keeps the
 * ActivityController in a field so a test can pause and resume the same instance. The small
 * helpers run pending main-thread work after each click, so toasts and view state can be checked
 * at once. Other tests cover client-side validation, a wrong code, a banned account's dialog, the
 * resend countdown across pauses, and the agreement link.
 */
package com.teldevia.passenger.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.teldevia.network.RetrofitRequestTool;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;

public class LoginActivityTest extends AppHarness {

    /**
     * Set by open; kept so a test can drive lifecycle changes on the screen it is inspecting.
     */
    private ActivityController<LoginActivity> screen;

    private LoginActivity open() {
        screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        return screen.get();
    }

    /**
     * The result type is inferred as TextView, so every id passed here must name a TextView or a
     * subclass such as the EditText fields and buttons.
     */
    private static TextView view(LoginActivity a, int id) {
        return a.findViewById(id);
    }

    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        // Without this idle a toast or enabled-state change caused by the click would not yet be
        // visible to the next assertion.
        idle();
    }

    private static void sendCode(LoginActivity a, String mobile) {
        view(a, R.id.et_login_phone).setText(mobile);
        click(a, R.id.tx_login_verify_btn);
        // A disabled code button shows the request went out and the countdown began; reading the
        // server's code before this could find none.
        waitUntil(() -> !view(a, R.id.tx_login_verify_btn).isEnabled());
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        LoginActivity a = open();
        sendCode(a, "13800000030");
        assertTrue(view(a, R.id.tx_login_verify_btn).getText().toString().endsWith("秒后重发"));
        // Uses the code the stub server recorded for this number, so the test need not know how
        // codes are made.
        view(a, R.id.et_login_verify).setText(server.lastSmsCode("13800000030"));
        // The code is valid but the agreement is still unticked, so login stays disabled until the
        // checkbox click below.
        assertFalse(view(a, R.id.btn_login).isEnabled());

        click(a, R.id.checkbox);
        click(a, R.id.btn_login);

        waitUntil(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app().getAccountManager().isLoggedIn());
        // The token the client stores must be exactly the one the server issued for this number.
        assertEquals(server.tokenOf("13800000030"), RetrofitRequestTool.getToken(app().getCacheStore()));
    }

    @Test
    public void badPhoneOrCodeIsRefusedBeforeAnyRequest() {
        LoginActivity a = open();
        // With the phone field still empty, the first validation toast is expected.
        click(a, R.id.tx_login_verify_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        view(a, R.id.et_login_phone).setText("1234567");
        click(a, R.id.tx_login_verify_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // A malformed number never reaches the server, so no code is recorded for it.
        assertNull(server.lastSmsCode("1234567"));

        view(a, R.id.et_login_phone).setText("13800000031");
        // Three digits, one short of the four the check wants, with the agreement ticked so that
        // only the code length can block login.
        view(a, R.id.et_login_verify).setText("123");
        click(a, R.id.checkbox);
        click(a, R.id.btn_login);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() {
        LoginActivity a = open();
        sendCode(a, "13800000032");
        String code = server.lastSmsCode("13800000032");
        // Adds one to the real code, wraps at 10000 and zero-pads to four digits, so the entry
        // always differs yet keeps a valid length: 9999 becomes 0000, 0042 becomes 0043.
        view(a, R.id.et_login_verify).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(a, R.id.checkbox);
        click(a, R.id.btn_login);

        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(app().getAccountManager().isLoggedIn());
    }

    @Test
    public void bannedAccountGetsTheForbidDialogThatCallsService() throws Exception {
        // The number logs in once first, so the server knows this passenger before banPassenger is
        // called on it.
        logIn("13800000033");
        server.banPassenger("13800000033", null);
        LoginActivity a = open();
        sendCode(a, "13800000033");
        view(a, R.id.et_login_verify).setText(server.lastSmsCode("13800000033"));
        click(a, R.id.checkbox);
        click(a, R.id.btn_login);

        // Requiring a title view in the wait means a dialog without one does not count as the ban
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        Dialog forbid = ShadowDialog.getLatestDialog();
        assertEquals("账号已被禁用", ((TextView) forbid.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("您的账号已被禁用，请联系客服", ((TextView) forbid.findViewById(R.id.dialog_content)).getText().toString());
        // On this dialog the cancel button is the one that starts dialling, and the login screen
        // stays open.
        forbid.findViewById(R.id.dialog_cancel_button).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertFalse(a.isFinishing());
    }

    @Test
    public void countdownResumesAfterAPauseAndTurnsIntoResendOnceOver() {
        LoginActivity a = open();
        sendCode(a, "13800000034");
        // A pause and resume must keep the countdown running rather than reset the button.
        screen.pause().resume();
        idle();
        assertFalse(view(a, R.id.tx_login_verify_btn).isEnabled());
        assertTrue(view(a, R.id.tx_login_verify_btn).getText().toString().endsWith("秒后重发"));

        // Moves the stored countdown start 61 seconds into the past, so the next resume finds the
        // countdown over and offers a resend.
        app().getAccountManager().setCountdownStart(System.currentTimeMillis() - 61_000);
        screen.pause().resume();
        assertTrue(view(a, R.id.tx_login_verify_btn).isEnabled());
        assertEquals("重新发送", view(a, R.id.tx_login_verify_btn).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity a = open();
        click(a, R.id.textView_policy);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // Only the prefix is fixed; the value after appid is not checked.
        assertTrue(page.getStringExtra("URL").startsWith(server.baseUrl() + "/h5/passenger/privacyAgreement?appid="));
    }
}
