/*
 * Robolectric tests of the wallet's flow-details screen against the stub server. Each test logs in
 * its own mobile and may make paid recharges: the order is created through the app's recharge
 * service, then the server marks that mobile's latest recharge as paid. The screen is opened by
 * clicking the details button on a real wallet screen, so it receives the intent the wallet
 * builds. The tests then check row order, the empty view and paging.
 */
package com.teldevia.passenger.module.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class DetailsActivityTest extends AppHarness {

    /** A paid recharge of 100 yuan: two flows, the money and the 5-yuan gift. */
    private static void rechargePaid(String mobile) throws ApiError {
        app().getRechargeService().createAlipayOrder("recharge-rule-100").toBlocking().first();
        server.markRechargePaid(server.lastRecharge(mobile));
    }

    /** Opened from the wallet's details button. */
    private static DetailsActivity open() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, Screens.intentOf(WalletActivity::start)).setup().get();
        wallet.findViewById(R.id.tv_details).performClick();
        // getNextStartedActivity returns the intent fired by the click, so the details screen
        // starts with exactly the extras the wallet passes.
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so
        // callers idle first or pass a laid-out list.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWalletFlowsNewestFirst() throws ApiError {
        logIn("13900000401");
        rechargePaid("13900000401");

        DetailsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        // One paid recharge gives two flows, and the gift flow is expected in row 0 because the
        // list is newest first.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("充值赠送", text(list, 0, R.id.tv_title));
        assertEquals("+5.0元", text(list, 0, R.id.tv_money));
        assertEquals("支付宝充值", text(list, 1, R.id.tv_title));
        assertEquals("+100.0元", text(list, 1, R.id.tv_money));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void noFlowsShowsTheEmptyView() {
        logIn("13900000402");
        DetailsActivity activity = open();
        waitUntil(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.x_recycler_view).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws ApiError {
        logIn("13900000403");
        // Six recharges at two flows each make 12 flows; the first page stops at 10, and scrolling
        // must add the remaining 2.
        for (int i = 0; i < 6; i++) {
            rechargePaid("13900000403");
        }
        DetailsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 is the last row: the money flow of the oldest recharge, which sorts below its
        // gift.
        assertEquals("支付宝充值", text(Screens.laidOut(list), 11, R.id.tv_title));
    }
}
