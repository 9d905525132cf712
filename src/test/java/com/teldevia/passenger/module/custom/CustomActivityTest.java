/*
 * Checks the customer service screen without logging in. Its question list opens one web page per
 * row, the hotline entry asks for confirmation before dialling, and the feedback entry opens the
 * feedback screen. Each test starts the screen from the intent its own start helper builds, and
 * reads what it launches through the shadow's next started activity.
 */
package com.teldevia.passenger.module.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.custom.feedback.FeedbackActivity;
import com.teldevia.passenger.module.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ride.AgreementPage;
import apptest.AppHarness;
import apptest.Home;
import apptest.Screens;

public class CustomActivityTest extends AppHarness {

    private static CustomActivity open() {
        // as the side menu's help entry starts it; no login needed
        return Robolectric.buildActivity(CustomActivity.class, Screens.intentOf(CustomActivity::start)).setup().get();
    }

    @Test
    public void listsTheQuestionsAndOpensOneAsAWebPage() {
        CustomActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows exist only after the question list has loaded, so the test waits for all six
        // adapter items.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("如何取消订单？", Screens.rowText(list, 1, R.id.tv_custom_title));

        // The clicked row's URL, title and page type must all reach the web page intent, as the
        // asserts below check.
        Screens.clickRow(list, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/faq/faq-2", page.getStringExtra("URL"));
        assertEquals("如何取消订单？", page.getStringExtra("TITLE"));
        assertEquals(AgreementPage.COMMON_PROBLEMS, page.getSerializableExtra("H5_TYPE"));
    }

    @Test
    public void theHotlineIsDialledAfterConfirming() {
        CustomActivity activity = open();
        activity.findViewById(R.id.ll_call).performClick();
        // The dialog is found by its title, which holds the hotline number written with dashes.
        Dialog confirm = Home.dialogTitled("是否拨打400-800-6688？");
        confirm.findViewById(R.id.dialog_confirm_button).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same number without the dashes, and ACTION_DIAL only opens
        // the dialler without placing the call.
        assertEquals("tel:4008006688", dial.getDataString());
        // Confirming also dismisses the dialog.
        assertEquals(false, confirm.isShowing());
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        CustomActivity activity = open();
        activity.findViewById(R.id.ll_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
