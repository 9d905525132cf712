/*
 * Covers the feedback screen of a logged-in passenger: sending advice, the rule that enables the
 * send button, and showing a reply the stub server has added. Feedback sent from the screen, or
 * straight through the passenger repository, shows up in the list the screen loads. Each row of
 * that list shows content, title, status and reply.
 */
package com.teldevia.passenger.module.custom.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class FeedbackActivityTest extends AppHarness {

    private static FeedbackActivity open() {
        // as the customer service screen's feedback entry starts it
        return Robolectric.buildActivity(FeedbackActivity.class, Screens.intentOf(FeedbackActivity::start)).setup().get();
    }

    @Test
    public void sendsFeedbackAndListsItAsAwaitingAReply() {
        logIn("13900000471");
        FeedbackActivity activity = open();
        EditText advice = activity.findViewById(R.id.et_advice);
        // The padding spaces let the checks below show that the text is trimmed before it is sent
        // and stored.
        advice.setText("  司机很准时，车内也很干净  ");
        activity.findViewById(R.id.btn_advice).performClick();
        // The input is cleared right after the click, before the list has reloaded.
        assertEquals("", advice.getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // showedToast searches every toast shown, so the check holds even if another toast came
        // later.
        assertTrue(ShadowToast.showedToast("反馈已提交，感谢您的建议"));
        assertEquals("司机很准时，车内也很干净", Screens.rowText(list, 0, R.id.tv_feedback_content));
        // The title is the first ten characters of the trimmed text, which here cuts the
        // twelve-character content just before 干净.
        assertEquals("司机很准时，车内也很", Screens.rowText(list, 0, R.id.tv_feedback_title));
        assertEquals("待回复", Screens.rowText(list, 0, R.id.tv_feedback_status));
    }

    @Test
    public void sendIsEnabledFromFiveCharactersAfterTrimming() {
        logIn("13900000472");
        FeedbackActivity activity = open();
        EditText advice = activity.findViewById(R.id.et_advice);
        View send = activity.findViewById(R.id.btn_advice);
        // Trimmed, this input has four characters, one short of the five needed, so send stays
        // disabled; abcde then reaches five.
        advice.setText("  abcd ");
        assertFalse(send.isEnabled());
        advice.setText("abcde");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aReplyIsShownUnderTheFeedback() throws ApiError {
        logIn("13900000473");
        // The feedback is sent through the repository and awaited, so the server holds it before
        // the reply is added.
        app().getPassengerRepository().sendFeedback("希望增加夜间优惠活动").toBlocking().first();
        server.replyFeedback("13900000473", "感谢建议，我们会尽快安排");

        FeedbackActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已回复", Screens.rowText(list, 0, R.id.tv_feedback_status));
        // The reply is shown with the 回复： prefix in front of the server's text.
        assertEquals("回复：感谢建议，我们会尽快安排", Screens.rowText(list, 0, R.id.tv_feedback_reply));
    }
}
