/*
 * Robolectric test of the three-page guide. It checks that only the last page carries the enter
 * button. It waits for each page's picture to be loaded before it acts. Tapping the button stores
 * the first-open flag as false, finishes the guide and starts the home screen.
 */
package com.teldevia.passenger.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apptest.AppHarness;

public class GuideActivityTest extends AppHarness {

    @Test
    public void lastOfThreePagesEntersHomeAndMarksTheGuideSeen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // The pages before the last (the pager holds the first two) have no way in.
        assertNull(pager.findViewById(R.id.tv_guide_btn));
        // Waits until the loaded pages have their pictures before the pager is moved, so image
        // loading does not run into the page switch.
        waitUntil(() -> picturesDrawn(pager));

        // Jumps without animation to index 2, the last of three pages; idle() lets the pager lay
        // out that page.
        pager.setCurrentItem(2, false);
        idle();
        waitUntil(() -> picturesDrawn(pager));
        pager.findViewById(R.id.tv_guide_btn).performClick();

        assertFalse(app().getCacheStore().getObject(LaunchActivity.FIRST_OPEN_APP, Boolean.class));
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Every page the pager holds shows its picture (Glide loads it once the page is laid out). */
    private static boolean picturesDrawn(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.img_guide)).getDrawable() == null) {
                return false;
            }
        }
        // Requires at least one page, so an empty pager does not pass just because the loop found
        // nothing.
        return pager.getChildCount() > 0;
    }
}
