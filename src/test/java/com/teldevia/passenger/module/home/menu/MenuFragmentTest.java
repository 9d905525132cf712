/*
 * Robolectric tests of the home screen's side menu: the banner ad, the header and trips entry,
 * which entries require login, and the test pay button. Each test opens the home screen as a
 * returning user, logging in first where needed. It then taps a menu view and checks the started
 * intent or a server or `PayUtil` record. The `clickAndNext` helper taps a view and returns the
 * class of the activity that tap started.
 */
package com.teldevia.passenger.module.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.custom.CustomActivity;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.route.RouteActivity;
import com.teldevia.passenger.module.setting.SettingActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.BannerView;

import org.junit.Test;

import app.ride.AgreementPage;
import apptest.AppHarness;
import apptest.Home;

public class MenuFragmentTest extends AppHarness {

    @Test
    public void theMenuBannerAdIsCountedAndOpensItsPage() {
        returningUser();
        MainActivity main = Home.open().get();
        BannerView banner = main.findViewById(R.id.bv_banner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        // The banner's first child is treated as its pager. Ads are pages inside it, so the test
        // waits for at least one page before reading it.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        View ad = pager.getChildAt(0);
        assertEquals("邀请好友得优惠券", ad.getContentDescription().toString());

        ad.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/activity/ad-menu-1", page.getStringExtra("URL"));
        assertEquals("邀请好友得优惠券", page.getStringExtra("TITLE"));
        // The banner page opens the web screen as the activity centre type, with the ad's title
        // and URL.
        assertEquals(AgreementPage.ACTIVITY_CENTER, page.getSerializableExtra("H5_TYPE"));
        waitUntil(() -> server.adClicks("ad-menu-1") == 1);
    }

    @Test
    public void headerShowsTheUserAndTripsOpenTheirList() {
        returningUser();
        logIn("13900000021");
        MainActivity main = Home.open().get();
        TextView name = main.findViewById(R.id.tv_menu_name);
        // The header shows the name, a line break, then the mobile masked as 139****0021, so only
        // the ending is checked.
        waitUntil(() -> name.getText().toString().endsWith("\n139****0021"));

        main.findViewById(R.id.tv_menu_trip).performClick();
        assertEquals(RouteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheGatedEntriesGoToLoginAndTheOthersOpen() {
        returningUser();
        MainActivity main = Home.open().get();
        idle();
        assertEquals("未登录，立即登录", ((TextView) main.findViewById(R.id.tv_menu_name)).getText().toString());

        // While logged out, the wallet and header entries lead to login, while help and settings
        // open their own screens.
        assertEquals(LoginActivity.class.getName(), clickAndNext(main, R.id.tv_menu_wallet));
        assertEquals(LoginActivity.class.getName(), clickAndNext(main, R.id.ll_menu_head));
        assertEquals(CustomActivity.class.getName(), clickAndNext(main, R.id.tv_menu_help));
        assertEquals(SettingActivity.class.getName(), clickAndNext(main, R.id.tv_menu_setting));
    }

    @Test
    public void theTestPayButtonOpensTheCashierWithTheServersOrder() {
        returningUser();
        logIn("13900000022");
        MainActivity main = Home.open().get();
        // `PayUtil` keeps earlier requests, so the current count is noted and only the request
        // added by this click is read.
        int before = PayUtil.getRequests().size();
        main.findViewById(R.id.button).performClick();
        waitUntil(() -> PayUtil.getRequests().size() == before + 1);

        PayUtil.CashierRequest cashier = PayUtil.getRequests().get(before);
        assertEquals(MainActivity.class.getName(), cashier.activity);
        assertNotNull(cashier.merOrderNo);
        // The cashier request names the home activity and carries a merchant order number from the
        // server, and it is not yet paid.
        assertFalse(cashier.isPaid());
    }

    private static String clickAndNext(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
        // Robolectric removes each intent it returns here, so consecutive calls each see the
        // activity started by their own tap.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
