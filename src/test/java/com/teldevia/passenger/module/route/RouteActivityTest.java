/*
 * Checks the trip list screen against orders seeded on the stub server: each test logs in a fresh
 * number, creates and advances orders, opens the list and waits on the adapter's item count before
 * reading rows. The list puts ongoing trips above completed ones, shows a group label only where a
 * group begins, pages ten trips at a time, shows ll_empty in place of the list when there are
 * none, and starts the detail and billing screens from a row and the header button.
 */
package com.teldevia.passenger.module.route;

import static apptest.Screens.clickRow;
import static apptest.Screens.intentOf;
import static apptest.Screens.laidOut;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.invoice.billing.BillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Screens;
import apptest.Rides;
import stubserver.ApiError;

public class RouteActivityTest extends AppHarness {

    private static RouteActivity open() {
        return Robolectric.buildActivity(RouteActivity.class, intentOf(RouteActivity::start)).setup().get();
    }

    private static RecyclerView list(RouteActivity a) {
        return a.findViewById(R.id.x_recycler_view);
    }

    @Test
    public void listsOngoingTripsAboveDoneOnesAndOpensOne() throws ApiError {
        logIn("13800000435");
        // This order goes through every step, accept, arrive, start, finish at 20.0 and paid,
        // while the second is only accepted, so the two land in different groups.
        String done = Rides.expressNow();
        server.acceptOrder(done);
        server.arrive(done);
        server.startTrip(done);
        server.finishTrip(done, 20.0);
        server.markOrderPaid(done);
        String doing = Rides.expressNow();
        server.acceptOrder(doing);

        RouteActivity a = open();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("进行中", rowText(list(a), 0, R.id.tv_route_group));
        assertEquals("已完成", rowText(list(a), 1, R.id.tv_route_group));
        assertEquals("行程中", rowText(list(a), 0, R.id.tv_route_status));
        assertEquals("已完成", rowText(list(a), 1, R.id.tv_route_status));
        // Row 0 must be the ongoing order, so its origin comes from that order's server record.
        assertEquals(server.order(doing).getString("originAddress"), rowText(list(a), 0, R.id.tv_route_origin));
        // Tapping the completed row starts OrderDetailActivity with that order's id and its car
        // type as extras.
        clickRow(list(a), 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done, detail.getStringExtra("ORDER_ID"));
        assertEquals(CarType.EXPRESS, detail.getSerializableExtra("CAR_TYPE"));

        // The header's right button opens billing with BILLING_TYPE 1.
        a.findViewById(R.id.tx_head_right).performClick();
        Intent billing = shadowOf(a).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals(1, billing.getIntExtra("BILLING_TYPE", 0));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilNoneIsLeft() throws ApiError {
        logIn("13800000436");
        // Twelve orders that find no driver all count as completed; the first page holds 10 of
        // them.
        for (int i = 0; i < 12; i++) {
            server.noDriver(Rides.expressNow());
        }
        RouteActivity a = open();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 10);
        // An idle scroll state on the laid-out list acts as reaching the end and triggers the next
        // page, which adds the remaining 2: 10 + 2 = 12.
        laidOut(list(a)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> list(a).getAdapter().getItemCount() == 12);
        assertEquals("已完成", rowText(list(a), 0, R.id.tv_route_group));
        // Row 10, the first of the second page, is in the same completed group as row 9, so its
        // group label is hidden.
        assertEquals(View.GONE, laidOut(list(a)).getChildAt(10).findViewById(R.id.tv_route_group).getVisibility());
    }

    @Test
    public void aPassengerWithoutTripsSeesTheEmptyState() {
        logIn("13800000437");
        RouteActivity a = open();
        waitUntil(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a).getVisibility());
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws IOException {
        logIn("13800000438");
        // The screen is opened while the server cannot be reached, so its first refresh fails;
        // pulling down again must reach the server and, this account having no trips, end on the
        // empty state.
        RouteActivity a = openOffline(() -> open());
        Screens.pullDown(list(a));
        waitUntil(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
