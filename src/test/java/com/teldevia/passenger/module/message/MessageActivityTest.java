/*
 * Covers the message list: opening it from home's message icon, which rows open a web page, paging
 * on scroll, and retrying a refresh that failed offline. Rows are found by title through rowTitled
 * rather than by fixed position, except the first row, which is expected at index 0. The paging
 * test creates its own messages through paid recharges, then asks the service for page two's size
 * to know how many rows the scroll should add.
 */
package com.teldevia.passenger.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.ride.AgreementPage;
import apptest.AppHarness;
import apptest.Home;
import apptest.Screens;
import stubserver.ApiError;

public class MessageActivityTest extends AppHarness {

    private static MessageActivity open() {
        // as the home top bar's message icon starts it
        return Robolectric.buildActivity(MessageActivity.class, Screens.intentOf(MessageActivity::start)).setup().get();
    }

    /** The position of the row with this title, or -1. */
    private static int rowTitled(RecyclerView list, String title) {
        // Scans every adapter position, not just laid-out rows, reading each title through
        // Screens.rowText.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(Screens.rowText(list, i, R.id.tv_message_title))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void homesMessageIconListsTheCitysMessagesAndOpensALinkedOne() {
        returningUser();
        logIn("13900000451");
        MainActivity main = Home.open().get();
        main.findViewById(R.id.img_head_right).performClick();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("新人礼包已到账", Screens.rowText(list, 0, R.id.tv_message_title));
        // The first row has no link, so its link label is hidden.
        assertEquals(View.GONE, Screens.laidOut(list).getChildAt(0).findViewById(R.id.tv_message_link).getVisibility());
        // the Xiamen-only notice comes with the device's city
        assertTrue(rowTitled(list, "厦门专车上线") > 0);

        // Clears intents left over from the home screen, so the checks below see only what the row
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.clickRow(list, 0);
        // Clicking a row without a link starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Screens.clickRow(list, rowTitled(list, "安全出行提示"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/message/msg-sys-2", page.getStringExtra("URL"));
        assertEquals("安全出行提示", page.getStringExtra("TITLE"));
        // The web screen is told to treat the page as the activity-center type.
        assertEquals(AgreementPage.ACTIVITY_CENTER, page.getSerializableExtra("H5_TYPE"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws ApiError {
        logIn("13900000452");
        // Ten paid recharges give ten messages, which is the full first page the wait below
        // expects.
        for (int i = 0; i < 10; i++) {
            // each paid recharge leaves a message
            app().getRechargeService().createAlipayOrder("recharge-rule-50").toBlocking().first();
            server.markRechargePaid(server.lastRecharge("13900000452"));
        }
        MessageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Asks the service for page 2 with the device's area code, to learn how many rows the
        // scroll should append.
        int secondPage = app().getRechargeService().loadPage(2, app().getLocationManager().getAdCode()).toBlocking().first().size();

        // Scrolling far past the end reaches the last row and triggers the next-page load.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 + secondPage);
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws IOException {
        logIn("13900000453");
        // The screen opens while offline, so its first refresh fails; pulling down afterwards must
        // still load rows.
        MessageActivity activity = openOffline(() -> open());
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        Screens.pullDown(list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
    }
}
