/*
 * Exercises the coupon list of a logged-in passenger against the stub server in three cases. It
 * checks the two coupons a fresh account holds, paging through extra coupons the server hands out,
 * and a refresh that failed and is pulled again. Rows are read after the recycler is laid out. The
 * list's last row is the redeem footer, and its visibility shows whether paging has ended.
 */
package com.teldevia.passenger.module.coupon;

import static apptest.Screens.intentOf;
import static apptest.Screens.laidOut;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.exchange.ExchangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class CouponActivityTest extends AppHarness {

    private static CouponActivity open() {
        return Robolectric.buildActivity(CouponActivity.class, intentOf(CouponActivity::start)).setup().get();
    }

    private static RecyclerView list(CouponActivity a) {
        return a.findViewById(R.id.x_recycler_view);
    }

    /** The footer that offers redeeming a code: the list's last row. */
    private static View footer(CouponActivity a) {
        // Laying the list out first makes its last child the last row view, which is where the
        // footer sits.
        RecyclerView list = laidOut(list(a));
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void listsTheWelcomeCouponsAndTheFooterOpensRedeem() {
        logIn("13800000638");
        CouponActivity a = open();
        // Three adapter items are the two coupons the account starts with plus the footer row.
        waitUntil(() -> list(a).getAdapter().getItemCount() == 3);
        assertEquals("8.5折", rowText(list(a), 0, R.id.tv_coupon_value));
        assertEquals("满10.0元可用，最高抵10.0元", rowText(list(a), 0, R.id.tv_coupon_threshold));
        assertEquals("5.0元", rowText(list(a), 1, R.id.tv_coupon_value));
        assertEquals("无门槛", rowText(list(a), 1, R.id.tv_coupon_threshold));

        assertEquals(View.VISIBLE, footer(a).getVisibility());
        footer(a).findViewById(R.id.tv_goto).performClick();
        assertEquals(ExchangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullPagesLoadTheNextUntilAShortOneShowsTheFooter() throws ApiError {
        logIn("13800000639");
        // Ten extra coupons worth 21 to 30 yuan plus the two the account starts with make twelve,
        // so the first page of ten is full and a second page holds the last two.
        for (int i = 1; i <= 10; i++) {
            server.giveCoupon("13800000639", "活动券" + i, 20 + i);
        }
        CouponActivity a = open();
        // Eleven items are ten coupons from the full first page plus the footer, which stays
        // hidden while more pages may follow; the 30.0 coupon comes first.
        waitUntil(() -> list(a).getAdapter().getItemCount() == 11);
        assertEquals("30.0元", rowText(list(a), 0, R.id.tv_coupon_value));
        assertEquals(View.GONE, footer(a).getVisibility());

        // Reporting an idle scroll state to the laid-out list triggers the load of the next page.
        laidOut(list(a)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> list(a).getAdapter().getItemCount() == 13);
        // Row 11 is the first coupon of the short second page, and the footer shows because that
        // page held fewer than ten.
        assertEquals("5.0元", rowText(list(a), 11, R.id.tv_coupon_value));
        assertEquals(View.VISIBLE, footer(a).getVisibility());
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws IOException {
        logIn("13800000640");
        // The first load of this screen fails, and a single pull-down afterwards fills the list
        // with its three items.
        CouponActivity a = openOffline(() -> open());
        Screens.pullDown(list(a));
        waitUntil(() -> list(a).getAdapter().getItemCount() == 3);
    }
}
