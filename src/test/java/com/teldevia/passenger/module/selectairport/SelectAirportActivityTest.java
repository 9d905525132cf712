/*
 * Tests the airport picker, reached either from the transfer fields on the special-car home or
 * directly for a given city. In the first test MainActivity is paused while the picker runs and
 * resumed after the pick, so the confirm panel and the order manager's destination can be checked.
 * In the second, a city with no airport shows the empty tip in place of the list and the city
 * selector is locked.
 */
package com.teldevia.passenger.module.selectairport;

import static apptest.Screens.clickRow;
import static apptest.Screens.confirmPanel;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Screens;

public class SelectAirportActivityTest extends AppHarness {

    private static SelectAirportActivity open(Intent intent) {
        return Robolectric.buildActivity(SelectAirportActivity.class, intent).setup().get();
    }

    @Test
    public void airportPickedFromTheSpecialTransferTakesItToConfirm() {
        ActivityController<MainActivity> main = Screens.home(CarType.SPECIAL);
        ((SegmentTabLayout) main.get().findViewById(R.id.tl_home_tab)).getTitleView(2).performClick();
        TextView from = main.get().findViewById(R.id.tv_transfer_origin);
        // The origin has to be filled from the located address before the destination field is
        // tapped.
        waitUntil(() -> from.getText().toString().contains("筼筜"));
        main.get().findViewById(R.id.tv_transfer_dest).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();

        SelectAirportActivity airport = open(intent);
        assertEquals("厦门市", ((TextView) airport.findViewById(R.id.tv_select_airport_city)).getText().toString());
        RecyclerView list = airport.findViewById(R.id.rv_airport);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Xiamen lists exactly one airport.
        assertEquals(Arrays.asList("厦门高崎国际机场"), rowTexts(list, R.id.tv_title));
        clickRow(list, 0);
        assertTrue(airport.isFinishing());

        main.resume();
        View call = confirmPanel(main).findViewById(R.id.tv_confirm_call_taxi);
        // The call button enabling after the panel shows means the order is ready to be placed
        // with the picked airport.
        waitUntil(() -> confirmPanel(main).getVisibility() == View.VISIBLE && call.isEnabled());
        assertEquals("厦门高崎国际机场", app().getOrderManager().getDestination().getTitle());
    }

    @Test
    public void cityWithoutAirportShowsTheEmptyTipAndTheSameCityRuleLocksTheCity() {
        SelectAirportActivity airport = open(intentOf(c -> SelectAirportActivity.start(c, CarType.SPECIAL, "拉萨市")));
        // For this city the airport list stays hidden behind the empty tip.
        waitUntil(() -> airport.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, airport.findViewById(R.id.rv_airport).getVisibility());
        // The city selector ends up not clickable, so another city cannot be chosen here.
        waitUntil(() -> !airport.findViewById(R.id.tv_select_airport_city).isClickable());
    }
}
