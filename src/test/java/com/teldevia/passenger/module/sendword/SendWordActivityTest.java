/*
 * Tests the words-to-driver picker for the rider line, both from the rider confirm panel and when
 * started directly. Each tapped word toggles its selection; selected words join with commas into
 * tv_content and tv_nums shows how many of 20 characters remain, commas not counted. open() waits
 * for the six words, and words() reads the adapter's data so a test can tell when a resume has
 * reloaded the list. Tapping the header's right button keeps the choice, finishes the screen and
 * saves the choice for the next opening.
 */
package com.teldevia.passenger.module.sendword;

import static apptest.Screens.clickRow;
import static apptest.Screens.confirmPanel;
import static apptest.Screens.intentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;

import com.teldevia.passenger.module.vo.EvaluateTagVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import app.ride.CarType;
import apptest.AppHarness;
import apptest.Screens;

public class SendWordActivityTest extends AppHarness {
    /**
     * Ten characters long, so choosing it alone leaves 20 − 10 = 10.
     */
    static final String VALUABLE = "物品贵重，请轻拿轻放";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen with its words loaded (the rider line's five common words and its own one). */
    private static ActivityController<SendWordActivity> open(Intent intent) {
        ActivityController<SendWordActivity> c = Robolectric.buildActivity(SendWordActivity.class, intent).setup();
        RecyclerView words = c.get().findViewById(R.id.rv_money);
        // Five common words plus the line's own one make six rows.
        waitUntil(() -> words.getAdapter().getItemCount() == 6);
        return c;
    }

    @SuppressWarnings("unchecked")
    private static List<EvaluateTagVo> words(SendWordActivity a) {
        return ((BaseRecyclerAdapter<EvaluateTagVo>) ((RecyclerView) a.findViewById(R.id.rv_money)).getAdapter()).getData();
    }

    private static void tap(SendWordActivity a, String word) {
        clickRow(a.findViewById(R.id.rv_money), R.id.tv_word, word);
    }

    @Test
    public void wordsChosenFromTheRiderConfirmAreShownThere() {
        ActivityController<MainActivity> main = Screens.confirm(CarType.RIDER);
        confirmPanel(main).findViewById(R.id.ll_confirm_words).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        SendWordActivity send = open(intent).get();
        tap(send, "我在路边等");
        tap(send, VALUABLE);
        assertEquals("我在路边等," + VALUABLE, text(send, R.id.tv_content));
        // The two words take 5 + 10 = 15 characters, leaving 20 − 15 = 5.
        assertEquals("5", text(send, R.id.tv_nums));
        send.findViewById(R.id.tx_head_right).performClick();
        assertTrue(send.isFinishing());

        main.resume();
        TextView words = confirmPanel(main).findViewById(R.id.tv_confirm_words);
        // The confirm panel shows the same comma-joined text once the home screen resumes.
        waitUntil(() -> ("我在路边等," + VALUABLE).equals(words.getText().toString()));
    }

    @Test
    public void twentyCharactersAtMostAndTheSavedChoiceComesBackOnce() {
        Intent intent = intentOf(c -> SendWordActivity.start(c, CarType.RIDER));
        SendWordActivity send = open(intent).get();
        tap(send, VALUABLE);
        tap(send, "有行李，请开后备箱");
        // 10 + 9 = 19 characters are taken, leaving 1.
        assertEquals("1", text(send, R.id.tv_nums));
        tap(send, "我在门口等");
        // A further five-character word would go over the limit, so it is refused with a toast and
        // not added.
        assertEquals("超出字数限制", ShadowToast.getTextOfLatestToast());
        // Tapping a selected word again removes it.
        tap(send, "有行李，请开后备箱");
        assertEquals(VALUABLE, text(send, R.id.tv_content));
        send.findViewById(R.id.tx_head_right).performClick();

        ActivityController<SendWordActivity> again = open(intent);
        // The saved choice is restored on reopening, leaving 10.
        waitUntil(() -> "10".equals(text(again.get(), R.id.tv_nums)));
        assertEquals(VALUABLE, text(again.get(), R.id.tv_content));
        EvaluateTagVo before = words(again.get()).get(5);
        again.pause().resume();
        // Resuming reloads the words, so the sixth item becomes a new object that must come back
        // selected.
        waitUntil(() -> words(again.get()).get(5) != before && words(again.get()).get(5).isSelected());
        // Still 10 after the reload, so the restored word is not counted twice.
        assertEquals("10", text(again.get(), R.id.tv_nums));
        tap(again.get(), VALUABLE);
        // Deselecting the only word frees all 20 characters.
        assertEquals("20", text(again.get(), R.id.tv_nums));
    }
}
