/*
 * Drives the launch flow through Robolectric. On a first run, confirming the consent dialog
 * records consent, caches the open-city list and hands off to the guide, and from the guide's
 * button the home screen opens. Refusing closes the screen with nothing recorded and nothing
 * started. A returning user passes through the launch-ad screen on to home. Each step builds the
 * next activity from the intent the previous one's shadow recorded, so the chain only holds in
 * that order.
 */
package com.teldevia.passenger.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.BusinessEntity;
import com.teldevia.passenger.module.guide.GuideActivity;
import com.teldevia.passenger.module.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apptest.AppHarness;

public class LaunchActivityTest extends AppHarness {

    @Test
    public void firstRunAsksConsentCachesOpenCitiesAndShowsGuideThenHomeOnTheFix() {
        // setupActivity takes the activity through create, start and resume, so the consent dialog
        // is already showing when the latest dialog is read.
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.dialog_confirm_button).performClick();

        // The launch screen finishes only after its post-consent work, so the cache checks below
        // wait for that rather than for the click.
        waitUntil(activity::isFinishing);
        // Consent is stored as the integer 1; the refusal test expects 0 under the same key.
        assertEquals(1, (int) app().getCacheStore().getInt(LaunchActivity.IS_AGREE_POLICY));
        List<BusinessEntity> open = app().getCacheStore().getList(LaunchActivity.OPEN_CITY_LIST, BusinessEntity.class);
        assertFalse(open.isEmpty());
        // The recorded intent is reused to build the guide, so any extras it carries reach the
        // guide as they would in the app.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // past the guide, home opens on the device's fix, not on the map's default point
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps straight to index 2 without animation, where the test expects the leaving button;
        // idle lets the pager settle before the click.
        pager.setCurrentItem(2, false);
        idle();
        pager.findViewById(R.id.tv_guide_btn).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        TextView origin = main.findViewById(R.id.rl_home_lay).findViewById(R.id.tv_home_origin_address);
        // The origin label fills in only after the location resolves, so its text is waited on
        // rather than read once.
        waitUntil(() -> origin.getText().toString().contains("筼筜湖"));
    }

    @Test
    public void refusingThePolicyLeavesTheApp() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();

        // Asserted right after the click with no wait, so refusal must finish the screen within
        // the click itself.
        assertTrue(activity.isFinishing());
        assertEquals(0, (int) app().getCacheStore().getInt(LaunchActivity.IS_AGREE_POLICY));
        // No guide, home or other screen may be started after a refusal.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningUserGoesThroughTheLaunchAdToHome() {
        // Starts from a user who has already consented, so the launch-ad screen is built directly
        // and must lead to home, not the guide.
        returningUser();
        LaunchAdActivity ad = Robolectric.setupActivity(LaunchAdActivity.class);
        waitUntil(ad::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
