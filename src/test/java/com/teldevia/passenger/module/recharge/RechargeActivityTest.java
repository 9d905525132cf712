/*
 * Drives the recharge screen under Robolectric against the stub server, each test logging in its
 * own mobile number so server state never overlaps between tests. open() logs in, builds the
 * activity and waits for the amount rows, after which tests tap rows and buttons and check the
 * toast, the server's balance and order records, or the page the screen starts. The charge button
 * turning clickable again is taken as the sign that the order request has come back.
 */
package com.teldevia.passenger.module.recharge;

import static apptest.Screens.clickRow;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;
import stubserver.ApiError;

public class RechargeActivityTest extends AppHarness {

    /**
     * Logging in first matters because the amount list and the order belong to that account; the
     * wait for exactly four rows is needed since rows load asynchronously and clickRow on an empty
     * adapter would have nothing to tap.
     */
    private static RechargeActivity open(String mobile) {
        logIn(mobile);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, intentOf(RechargeActivity::start)).setup().get();
        waitUntil(() -> amounts(a).getAdapter().getItemCount() == 4);
        return a;
    }

    private static RecyclerView amounts(RechargeActivity a) {
        return a.findViewById(R.id.rv_money);
    }

    @Test
    public void wechatRechargeMakesAnUnpaidOrderThatAPaymentCredits() throws ApiError {
        RechargeActivity a = open("13800000537");
        assertEquals("100元", rowText(amounts(a), 1, R.id.tv_money_amount));
        assertEquals("送5元", rowText(amounts(a), 1, R.id.tv_money_gift));
        // The charge button stays disabled until an amount row is chosen.
        assertFalse(a.findViewById(R.id.btn_charge).isEnabled());
        clickRow(amounts(a), 1);
        assertTrue(a.findViewById(R.id.btn_charge).isEnabled());
        a.findViewById(R.id.btn_charge).performClick();

        waitUntil(() -> a.findViewById(R.id.btn_charge).isClickable());
        assertEquals("未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        // Making the order does not credit anything: the balance stays 0 until the order is marked
        // paid, which then credits the 100 yuan plus the 5 yuan gift, 100 + 5 = 105.
        assertEquals(0, server.balanceOf("13800000537"), 0);
        assertEquals(105, server.markRechargePaid(server.lastRecharge("13800000537")), 0);
    }

    @Test
    public void alipayOrderIsMadeAndTheButtonComesBack() {
        RechargeActivity a = open("13800000538");
        a.findViewById(R.id.ll_alipay).performClick();
        // Runs pending main-thread work so the payment-method switch has taken effect before an
        // amount is picked.
        idle();
        clickRow(amounts(a), 0);
        a.findViewById(R.id.btn_charge).performClick();

        waitUntil(() -> a.findViewById(R.id.btn_charge).isClickable());
        assertEquals("暂不支持支付宝支付", ShadowToast.getTextOfLatestToast());
        // The order is created on the server even though this payment method is then refused with
        // a toast.
        assertTrue(server.lastRecharge("13800000538") != null);
    }

    @Test
    public void rulesLinkOpensTheRechargeAgreement() {
        RechargeActivity a = open("13800000539");
        a.findViewById(R.id.img_head_right).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        // Only the prefix is asserted; the appid value follows it.
        assertTrue(page.getStringExtra("URL").startsWith(server.baseUrl() + "/h5/common/rechargeExplain.yueyue?appid="));
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
        assertEquals("充值协议", ((TextView) h5.findViewById(R.id.view_head_title)).getText().toString());
    }
}
