/*
 * Checks the in-app web page activity. The intents come from the settings screen or are built by
 * the start helpers. The tests verify the header title, the URL the WebView loads and how its
 * WebViewClient routes links. No login is needed for any of the three cases.
 */
package com.teldevia.passenger.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ride.AgreementPage;
import app.ride.ServiceConfig;
import apptest.AppHarness;
import apptest.Screens;

public class H5ActivityTest extends AppHarness {

    /**
     * Reads the header title view that H5Activity fills from its intent.
     */
    private static String title(H5Activity activity) {
        return ((TextView) activity.findViewById(R.id.view_head_title)).getText().toString();
    }

    @Test
    public void theUserAgreementFromSettingsLoadsItsPageUnderItsTitle() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Screens.intentOf(SettingActivity::start)).setup().get();
        settings.findViewById(R.id.ll_user).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();

        // Built from the intent that the settings row produced, so the test covers what
        // SettingActivity passes as well as how H5Activity reads it.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("服务协议", title(activity));
        WebView web = activity.findViewById(R.id.web_view);
        // The expected URL is the stub server base, then the agreement path, then the app id as a
        // query parameter.
        assertEquals(server.baseUrl() + "/h5/passenger/userAgreement?appid=" + ServiceConfig.appId,
                shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aLongTitleIsCutToTenCharacters() {
        Intent intent = Screens.intentOf(c -> H5Activity.startWithTitle(c, AgreementPage.ACTIVITY_CENTER,
                server.baseUrl() + "/h5/activity/ad-menu-1", "春节出行满三单送二十元打车券"));
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The title has 14 characters. Only its first 10, ending at 二十, are kept, and "..." is
        // added after them.
        assertEquals("春节出行满三单送二十...", title(activity));
    }

    @Test
    public void aPhoneLinkInThePageGoesToTheDialer() {
        Intent intent = Screens.intentOf(c -> H5Activity.start(c, AgreementPage.ABOUT_US,
                server.baseUrl() + AgreementPage.ABOUT_US.buildUrl()));
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);

        // An http link returns false, so the WebView loads it itself.
        assertEquals(false, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/h5/faq/faq-1"));
        // A tel: link returns true, which means the activity handles it instead of the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008006688"));
        // That handling is an ACTION_VIEW intent carrying the same tel: URI, which is the one
        // recorded here.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:4008006688", view.getDataString());
    }
}
