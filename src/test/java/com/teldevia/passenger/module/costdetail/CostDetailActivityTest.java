/*
 * Checks the cost detail screen in two modes: as an estimate reached from the home screen's
 * confirm panel, and as a finished order loaded from the stub server by its uuid. Each test
 * captures the intent the app itself would start, either from the cost view's click or from the
 * screen's static start helpers, then builds the activity from that intent so the extras are the
 * app's own. The pricing-rules link is read by clicking its view and taking the URL extra of the
 * next started activity.
 */
package com.teldevia.passenger.module.costdetail;

import static apptest.Screens.confirmPanel;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Rides;
import apptest.Screens;

public class CostDetailActivityTest extends AppHarness {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the pricing link and returns the URL extra of the intent it starts; callers compare
     * only the end of that URL.
     */
    private static String pricingRulesUrl(CostDetailActivity a) {
        a.findViewById(R.id.tv_goto_price).performClick();
        return shadowOf(a).getNextStartedActivity().getStringExtra("URL");
    }

    @Test
    public void estimateOfTheExpressConfirmIsBrokenDownWithItsPricingRules() {
        ActivityController<MainActivity> main = Screens.confirm(CarType.EXPRESS);
        // The confirm panel shows the estimate with a leading 约, and the cost screen must show the
        // same amount without it, as the later comparison checks.
        String price = ((TextView) confirmPanel(main).findViewById(R.id.tv_cost)).getText().toString();
        confirmPanel(main).findViewById(R.id.tv_cost).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();

        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, intent).setup().get();
        assertEquals("预估价格", text(cost, R.id.tv_cost_title));
        assertEquals(View.VISIBLE, cost.findViewById(R.id.tv_estimate).getVisibility());
        assertEquals(price.replace("约", ""), text(cost, R.id.tv_money));
        RecyclerView items = cost.findViewById(R.id.recycler_view);
        assertEquals("起步价", rowText(items, 0, R.id.tv_cost_item));
        // The rules URL ends with the app id, the city uuid and the car type as query parameters,
        // in that order.
        assertTrue(pricingRulesUrl(cost).endsWith("/h5/common/rulePrice.yueyue?appid=" + app.ride.ServiceConfig.appId
                + "&cityUuid=city-350200&carType=4"));
    }

    @Test
    public void estimateWithoutACostStillOpensThePricingRules() {
        // Starting with a null cost still gives a screen whose pricing link ends in the express
        // car type's code.
        Intent intent = intentOf(c -> CostDetailActivity.start(c, CarType.EXPRESS, null));
        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, intent).setup().get();
        assertTrue(pricingRulesUrl(cost).endsWith("&carType=" + CarType.toCode(CarType.EXPRESS)));
    }

    @Test
    public void finishedOrderIsLoadedFromTheServerAndAnUnfinishedOneIsRefused() throws Exception {
        logIn("13800000019");
        String order = Rides.expressNow();
        // The same intent is used for both screens below, so both ask the server about the same
        // order at different stages.
        Intent intent = intentOf(c -> CostDetailActivity.startWithCoupon(c, CarType.EXPRESS, order, null));
        CostDetailActivity early = Robolectric.buildActivity(CostDetailActivity.class, intent).setup().get();
        // This first screen opens before any driver has accepted, so the server refuses with a
        // toast and the money text stays empty.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("行程尚未结束，暂无费用明细", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(early, R.id.tv_money));

        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);
        // finishTrip returns the fare the order ended with, and that is the figure the reopened
        // screen must show.
        double fare = server.finishTrip(order, null);
        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(cost, R.id.tv_money).length() > 0);
        assertEquals(String.format(Locale.CHINA, "%.1f元", fare), text(cost, R.id.tv_money));
        // A loaded order is not titled as an estimate and hides the estimate marker, the reverse
        // of the confirm-panel case.
        assertNotEquals("预估价格", text(cost, R.id.tv_cost_title));
        assertEquals(View.GONE, cost.findViewById(R.id.tv_estimate).getVisibility());
        // For a loaded order the rules link ends with the order uuid.
        assertTrue(pricingRulesUrl(cost).endsWith("&orderUuid=" + order));
    }
}
