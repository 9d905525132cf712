/*
 * Robolectric tests of the billing list from which invoiceable items are chosen. Type 2 opens it
 * for paid recharges and type 1 for paid trips. Helpers create paid recharges, or a finished and
 * paid express ride, through the app's services and the stub server. The tests wait for the list
 * to load, tick rows or select all, and then check the total, the journey count, the next button
 * and the intent it sends to the invoice form. The empty case and the failed-then-pulled case end
 * on the empty panel.
 */
package com.teldevia.passenger.module.invoice.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.invoice.information.InformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import apptest.AppHarness;
import apptest.Screens;
import apptest.Rides;
import stubserver.ApiError;

public class BillingActivityTest extends AppHarness {

    /**
     * Returns the uuid the server recorded as the mobile's latest recharge. The tests read 50, 100
     * and 200 yuan rows from rules ending in those numbers.
     */
    private static String rechargePaid(String mobile, String rule) throws ApiError {
        app().getRechargeService().createAlipayOrder(rule).toBlocking().first();
        String uuid = server.lastRecharge(mobile);
        server.markRechargePaid(uuid);
        return uuid;
    }

    /** The passenger's express ride, driven, finished at the fare and paid. */
    private static String paidTrip(double fare) throws ApiError {
        // The server steps follow a ride's stages in order: accept, arrive, start, finish at the
        // given fare, then pay. Only then is the trip listed.
        String order = Rides.expressNow();
        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);
        server.finishTrip(order, fare);
        server.markOrderPaid(order);
        return order;
    }

    private static BillingActivity open(int type) {
        // as the invoice home starts it
        return Robolectric.buildActivity(BillingActivity.class, Screens.intentOf(c -> BillingActivity.start(c, type))).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers idle
     * after the list fills and before calling this.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void selectingAllRechargesSendsTheirTotalAndIdsToTheForm() throws ApiError {
        logIn("13900000421");
        String first = rechargePaid("13900000421", "recharge-rule-50");
        String second = rechargePaid("13900000421", "recharge-rule-100");

        BillingActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Waiting for the item count alone is not enough. This idle lets the list lay out its rows
        // so that row() finds their holders.
        idle();
        // Row 0 is the later, 100-yuan recharge: the list puts the newest first.
        assertEquals("支付宝充值", shownText(row(list, 0), R.id.tv_charge_type));
        assertEquals("100.0元", shownText(row(list, 0), R.id.tv_fare));
        // Next stays disabled until at least one row is selected.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());

        activity.findViewById(R.id.check_all).performClick();
        idle(); // ButterKnife takes one click a frame
        // Select-all adds 50 and 100, and the total shows one decimal, as 合计：150.0元.
        assertEquals("合计：150.0元", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("BILLING_TYPE", 0));
        // MONEY is the total without the unit.
        assertEquals("150.0", form.getStringExtra("MONEY"));
        // ORDER_IDS joins the uuids with commas in list order, newest first, so the second
        // recharge comes before the first.
        assertEquals(second + "," + first, form.getStringExtra("ORDER_IDS"));
    }

    @Test
    public void tickingOneRowCountsOnlyThatRow() throws ApiError {
        logIn("13900000422");
        rechargePaid("13900000422", "recharge-rule-50");
        rechargePaid("13900000422", "recharge-rule-200");

        BillingActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle();
        // Row 1 is the older 50-yuan recharge, because the 200-yuan one sorts first.
        assertEquals("50.0元", shownText(row(list, 1), R.id.tv_fare));
        row(list, 1).performClick();
        idle();
        assertEquals("合计：50.0元", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1个行程", ((TextView) activity.findViewById(R.id.tv_journey)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        // Ticking one of two rows counts only that row: total 50.0, one journey, next enabled.
        // Select-all stays unchecked.
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.check_all)).isChecked());
    }

    @Test
    public void tripBillingListsPaidTripsWithTheirRoute() throws ApiError {
        logIn("13900000423");
        JSONObject trip = server.order(paidTrip(36.4));

        BillingActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        idle();
        assertEquals(trip.getString("originAddress"), shownText(row(list, 0), R.id.tv_start));
        assertEquals(trip.getString("destAddress"), shownText(row(list, 0), R.id.tv_end));
        assertEquals("快车", shownText(row(list, 0), R.id.tv_type));
        // The row shows the fare passed to finishTrip, 36.4, with the yuan unit. With one row,
        // select-all gives the same total.
        assertEquals("36.4元", shownText(row(list, 0), R.id.tv_fare));
        activity.findViewById(R.id.check_all).performClick();
        assertEquals("合计：36.4元", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void nothingToInvoiceShowsTheEmptyPanel() {
        logIn("13900000424");
        BillingActivity activity = open(2);
        // With no paid recharges, the empty panel shows and the list panel is gone.
        waitUntil(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_journey).getVisibility());
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws IOException {
        logIn("13900000425");
        // The screen's first load runs inside openOffline. Pulling down runs the refresh again,
        // and with nothing to bill it ends on the empty panel.
        BillingActivity activity = openOffline(() -> open(2));
        Screens.pullDown(activity.findViewById(R.id.x_recycler_view));
        waitUntil(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }
}
