/*
 * Tests the invite-and-share page. From the home menu, a logged-in user gets a ShareActivity whose
 * URL carries the app id and session token. The real HTML served at that URL is read to find the
 * argument its WeChat button passes. That argument is then given to the JavaScript bridge
 * directly. Without a login, the same menu item leads to the login screen.
 */
package com.teldevia.passenger.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ride.ServiceConfig;
import apptest.AppHarness;
import apptest.Home;

public class ShareActivityTest extends AppHarness {

    /** What the served page's 微信好友 button hands to share.wechat. */
    private static String wechatArgument(String pageUrl) throws IOException {
        // Opens a real HTTP connection to the stub server, so the argument comes from the page as
        // it is served.
        try (InputStream in = new URL(pageUrl).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Captures the text between the single quotes of the first share.wechat('...') call.
            Matcher m = Pattern.compile("share\\.wechat\\('([^']*)'\\)").matcher(html);
            assertTrue(m.find());
            // &quot; is replaced before &amp;, so text written as &amp;quot; ends up as the
            // literal &quot; rather than being decoded twice into a quote mark.
            return m.group(1).replace("&quot;", "\"").replace("&amp;", "&");
        }
    }

    @Test
    public void theMenuOpensTheInvitePageWhoseBridgeShares() throws IOException {
        returningUser();
        logIn("13900000491");
        MainActivity main = Home.open().get();
        TextView name = main.findViewById(R.id.tv_menu_name);
        // The menu shows the mobile with its middle four digits masked. Waiting for that mask
        // makes sure the user's data has loaded before share is tapped.
        waitUntil(() -> name.getText().toString().contains("139****0491"));
        main.findViewById(R.id.tv_menu_share).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        String url = server.baseUrl() + "/yue/share_passenger?appid=" + ServiceConfig.appId
                + "&token=" + server.tokenOf("13900000491");
        assertEquals(url, intent.getStringExtra("url"));

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The object registered under the JavaScript name "share" is the activity itself, so it
        // can be cast and called as the page's script would call it.
        ShareActivity bridge = (ShareActivity) shadowOf(web).getJavascriptInterface("share");
        bridge.wechat(wechatArgument(url));
        waitUntil(() -> ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void sharingWithoutLoginGoesToLogin() {
        returningUser();
        MainActivity main = Home.open().get();
        main.findViewById(R.id.tv_menu_share).performClick();
        // The same menu item with no logged-in user starts LoginActivity instead of the share
        // page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
