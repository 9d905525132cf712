/*
 * Robolectric tests of the invoice home screen, opened the way the wallet's invoice entry opens
 * it. One test pays a 100-yuan recharge through the app's own service and the stub server. It then
 * checks the invoiceable amount and the three entries to trip billing, recharge billing and
 * history. The other test bans the passenger first and checks that opening the screen signs out,
 * shows a toast and goes to login.
 */
package com.teldevia.passenger.module.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.invoice.billing.BillingActivity;
import com.teldevia.passenger.module.invoice.history.HistoryActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class InvoiceActivityTest extends AppHarness {

    private static InvoiceActivity open() {
        // from the wallet's invoice entry
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, Screens.intentOf(WalletActivity::start)).setup().get();
        wallet.findViewById(R.id.ll_invoice).performClick();
        // The screen is built from the very intent the wallet click fired, so whatever extras the
        // wallet adds come with it.
        return Robolectric.buildActivity(InvoiceActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheInvoiceableAmountAndLinksToBillingAndHistory() throws ApiError {
        logIn("13900000411");
        // createAlipayOrder only creates the recharge. Marking it paid on the server is what makes
        // its 100 yuan invoiceable, shown as 100.0元.
        app().getRechargeService().createAlipayOrder("recharge-rule-100").toBlocking().first();
        server.markRechargePaid(server.lastRecharge("13900000411"));

        InvoiceActivity activity = open();
        TextView amount = activity.findViewById(R.id.tv_invoice_money);
        // The amount loads asynchronously, so the test waits for the exact text before clicking
        // the entries.
        waitUntil(() -> "100.0元".equals(amount.getText().toString()));

        activity.findViewById(R.id.ll_journey).performClick();
        Intent journey = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), journey.getComponent().getClassName());
        // BILLING_TYPE is 1 for the journey entry and 2 for the money entry. With a default of 0,
        // a missing extra fails the assertion.
        assertEquals(1, journey.getIntExtra("BILLING_TYPE", 0));
        idle(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.ll_money).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("BILLING_TYPE", 0));
        idle();
        activity.findViewById(R.id.ll_history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannedAccountIsSignedOutAndSentToLogin() throws ApiError {
        logIn("13900000412");
        server.banPassenger("13900000412", null);

        InvoiceActivity activity = open();
        // The screen finishes itself once the ban reply arrives. The test waits for that before
        // reading the login intent, the account state and the toast.
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app().getAccountManager().isLoggedIn());
        assertTrue(ShadowToast.showedToast("您的账号已被禁用，请联系客服"));
    }
}
