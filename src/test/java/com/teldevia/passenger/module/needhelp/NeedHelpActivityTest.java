/*
 * Drives the complaint screen for one order. For an order a driver has accepted, six complaint
 * tags appear, the commit button is enabled only while a tag is ticked, and after sending the
 * screen shows a pending state read back from the server. Other tests cover a complaint the server
 * has already settled, an order with no driver, and the prompt that dials customer service. The
 * helpers share the controller and activity fields that open sets, so open must run before tags,
 * tapTag or text.
 */
package com.teldevia.passenger.module.needhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;
import apptest.Rides;

public class NeedHelpActivityTest extends AppHarness {

    /**
     * Kept so tests can pause and resume the screen to make it reload from the server.
     */
    private ActivityController<NeedHelpActivity> controller;
    private NeedHelpActivity activity;

    /**
     * Logs in, books an express ride now and has the server accept it, so the order has a driver
     * to complain about.
     */
    private String acceptedOrder(String mobile) throws Exception {
        logIn(mobile);
        String order = Rides.expressNow();
        server.acceptOrder(order);
        return order;
    }

    /**
     * The order id reaches the screen through the ORDER_ID extra.
     */
    private void open(String order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeedHelpActivity.class)
                .putExtra("ORDER_ID", order);
        controller = Robolectric.buildActivity(NeedHelpActivity.class, intent).setup();
        activity = controller.get();
    }

    private RecyclerView tags() {
        return activity.findViewById(R.id.recycler_view);
    }

    private void tapTag(int i) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers first
        // wait for all six children.
        tags().findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job 28: no complaint yet, so the tags show; the chosen ones are sent and shown as pending. */
    @Test
    public void complainsWithTheChosenTags() throws Exception {
        String order = acceptedOrder("13800280001");
        open(order);
        // Six children mean the tags have loaded and been laid out.
        waitUntil(() -> tags().getChildCount() == 6);
        View commit = activity.findViewById(R.id.btn_commit);
        assertFalse(commit.isEnabled());

        tapTag(0);
        tapTag(2);
        // Any ticked tag enables commit.
        assertTrue(commit.isEnabled());
        commit.performClick();
        waitUntil(() -> activity.findViewById(R.id.ll_processing).getVisibility() == View.VISIBLE);
        assertEquals("司机态度恶劣，多收费用", text(R.id.tv_complaint));
        assertEquals(View.GONE, commit.getVisibility());
        assertEquals("已收到您的投诉，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        // back on the screen later: the server's record, still waiting for customer service
        controller.pause().resume();
        waitUntil(() -> "待处理".equals(text(R.id.tv_processing)));
        assertEquals("司机态度恶劣，多收费用", text(R.id.tv_complaint));
    }

    /** Unticking the only ticked tag disables the button again. */
    @Test
    public void untickingTheLastTagDisablesCommit() throws Exception {
        open(acceptedOrder("13800280002"));
        waitUntil(() -> tags().getChildCount() == 6);
        tapTag(1);
        // A second tap on the same tag unticks it, leaving none ticked.
        tapTag(1);
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());
    }

    /** Coming back reloads the tags unticked, so the button is disabled again. */
    @Test
    public void reloadedTagsDisableCommit() throws Exception {
        open(acceptedOrder("13800280006"));
        waitUntil(() -> tags().getChildCount() == 6);
        tapTag(0);
        controller.pause().resume();
        // The reloaded row must show the unticked checkbox drawable; the check compares the
        // resource the image was created from.
        waitUntil(() -> shadowOf(((ImageView) tags().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_complain_check)).getDrawable()).getCreatedFromResId() == R.drawable.checkbox_round);
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());
    }

    /** A settled complaint shows the quoted complaint and the result instead of the tags. */
    @Test
    public void aSettledComplaintShowsTheResult() throws Exception {
        String order = acceptedOrder("13800280003");
        // Files a complaint with this text straight through the order repository, then has the
        // server settle it, all before the screen opens.
        app().getOrderRepository().fetchValue(order, "司机绕路").toBlocking().first();
        server.handleComplaint(order, "已核实，退还多收费用");

        open(order);
        waitUntil(() -> activity.findViewById(R.id.ll_compain_has_been_processed).getVisibility() == View.VISIBLE);
        // The settled complaint is shown wrapped in double quotes.
        assertEquals("\"司机绕路\"", text(R.id.tv_company_content));
        assertEquals("已核实，退还多收费用", text(R.id.tv_company_result));
        assertEquals(View.GONE, tags().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
    }

    /** Without a driver there is no one to complain about: the server's reason shows. */
    @Test
    public void aComplaintWithoutADriverShowsTheRefusal() throws Exception {
        logIn("13800280004");
        // The order is never accepted, so it has no driver.
        open(Rides.expressNow());
        waitUntil(() -> tags().getChildCount() == 6);
        tapTag(3);
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "订单没有司机，无法投诉".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the tag list stays visible.
        assertEquals(View.VISIBLE, tags().getVisibility());
    }

    /** The contact row asks first, then dials the hotline. */
    @Test
    public void contactCallsTheHotline() throws Exception {
        open(acceptedOrder("13800280005"));
        activity.findViewById(R.id.ll_contract).performClick();
        // The confirmation dialog is read straight after the click, with no idle or wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打客服电话400-800-6688？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the hotline with its hyphens removed.
        assertEquals("tel:4008006688", dial.getDataString());
    }
}
