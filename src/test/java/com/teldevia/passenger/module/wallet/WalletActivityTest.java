/*
 * Checks the wallet screen against the stub server. One recharge is created and marked paid before
 * the screen opens, so the balance and coupon count it fetches are known. Each entry row is then
 * clicked in turn to check which activity it starts.
 */
package com.teldevia.passenger.module.wallet;

import static apptest.Screens.intentOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.coupon.CouponActivity;
import com.teldevia.passenger.module.details.DetailsActivity;
import com.teldevia.passenger.module.exchange.ExchangeActivity;
import com.teldevia.passenger.module.invoice.InvoiceActivity;
import com.teldevia.passenger.module.recharge.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import apptest.AppHarness;
import stubserver.ApiError;

public class WalletActivityTest extends AppHarness {

    @Test
    public void showsBalanceAndCouponsAndOpensEachEntry() throws ApiError {
        logIn("13800000536");
        // Index 1 selects the second recharge option the server lists, and its id is passed to the
        // order call.
        String hundred = app().getRechargeService().getMoneyList(null).toBlocking().first().get(1).getPassengerRechargeUuid();
        app().getRechargeService().createWechatOrder(hundred).toBlocking().first();
        // Marks the latest recharge for this mobile as paid, so the balance the screen fetches
        // includes it.
        server.markRechargePaid(server.lastRecharge("13800000536"));

        WalletActivity a = Robolectric.buildActivity(WalletActivity.class, intentOf(WalletActivity::start)).setup().get();
        TextView money = a.findViewById(R.id.tv_money);
        waitUntil(() -> "105.0".contentEquals(money.getText()));  // the layout shows 0.0 until then
        assertEquals("2张", ((TextView) a.findViewById(R.id.tv_coupon_count)).getText().toString());

        // The two arrays are matched by index: entries[i] must open screens[i], so the order of
        // one must follow the order of the other.
        int[] entries = {R.id.ll_coupon, R.id.tv_recharge, R.id.ll_invoice, R.id.tv_details, R.id.ll_exchange};
        Class<?>[] screens = {CouponActivity.class, RechargeActivity.class, InvoiceActivity.class,
                DetailsActivity.class, ExchangeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks only the screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
