package com.teldevia.passenger.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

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
    public void firstRunAsksConsentCachesOpenCitiesAndShowsGuide() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.dialog_confirm_button).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(1, (int) app().getPreferences().getInt(LaunchActivity.IS_AGREE_POLICY));
        List<BusinessEntity> open = app().getPreferences().getList(LaunchActivity.OPEN_CITY_LIST, BusinessEntity.class);
        assertFalse(open.isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingThePolicyLeavesTheApp() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, (int) app().getPreferences().getInt(LaunchActivity.IS_AGREE_POLICY));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningUserGoesThroughTheLaunchAdToHome() {
        returningUser();
        LaunchAdActivity ad = Robolectric.setupActivity(LaunchAdActivity.class);
        waitUntil(ad::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
