/*
 * Exercises the address picker: choosing a destination from the express home, the keyword search
 * with its history and no-match tip, and the home shortcut that stores an address on the server.
 * search() sets the input text and waits for the loading view to hide, after which rows of
 * rv_address_list are read or tapped. When the picker is started from MainActivity, that activity
 * is paused and stopped while the picker runs and brought back afterwards, so the confirm panel
 * and the order manager's destination show what the pick handed back.
 */
package com.teldevia.passenger.module.selectaddress;

import static apptest.Screens.clickRow;
import static apptest.Screens.confirmPanel;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ride.CarType;
import app.ride.PlaceType;
import apptest.AppHarness;
import apptest.Screens;

public class SelectAddressActivityTest extends AppHarness {

    private static SelectAddressActivity open(Intent intent) {
        return Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
    }

    private static RecyclerView list(SelectAddressActivity a) {
        return a.findViewById(R.id.rv_address_list);
    }

    /** Types the keyword (or empties the field) and waits for the search to finish. */
    private static void search(SelectAddressActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.view_address_input)).setText(keyword);
        // Waiting on the loading view, not on a row count, lets a search that finds nothing finish
        // too.
        waitUntil(() -> a.findViewById(R.id.view_address_loading).getVisibility() == View.GONE);
    }

    @Test
    public void destinationPickedOnTheExpressHomeTakesItToConfirm() {
        ActivityController<MainActivity> main = Screens.home(CarType.EXPRESS);

        main.get().findViewById(R.id.tv_home_dest_address).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The home screen is paused and stopped as if covered by the picker; restarting it later
        // is what makes it take up the picked destination.
        main.pause().stop();
        SelectAddressActivity pick = open(intent);
        TextView city = pick.findViewById(R.id.view_address_city);
        assertEquals("厦门市", city.getText().toString());
        // The city view becomes disabled once the screen has loaded, so the city cannot be changed
        // in this flow.
        waitUntil(() -> !city.isEnabled());
        search(pick, "厦门站");
        assertEquals("厦门站", rowText(list(pick), 0, R.id.tv_title));
        clickRow(list(pick), 0);
        // Choosing a result finishes the picker at once.
        assertTrue(pick.isFinishing());

        main.restart().resume();
        TextView cost = confirmPanel(main).findViewById(R.id.tv_cost);
        // The panel showing with a non-empty cost means the estimate for the new destination has
        // arrived.
        waitUntil(() -> confirmPanel(main).getVisibility() == View.VISIBLE && cost.getText().length() > 0);
        assertEquals("厦门站", app().getOrderManager().getDestination().getTitle());
    }

    @Test
    public void anEmptyKeywordShowsTheHistoryAndANoMatchTheEmptyTip() {
        Intent intent = intentOf(c -> SelectAddressActivity.startWithCity(c, PlaceType.DESTINATION, "厦门市"));
        SelectAddressActivity first = open(intent);
        search(first, "鼓浪屿");
        // Picking this result records it in the history, so the next picker opened with the same
        // intent lists exactly one row before anything is typed.
        clickRow(list(first), 0);

        SelectAddressActivity again = open(intent);
        waitUntil(() -> list(again).getAdapter().getItemCount() == 1);
        assertEquals("鼓浪屿", rowText(list(again), 0, R.id.tv_title));
        search(again, "天安门");
        // A keyword with no match shows tv_empty.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty).getVisibility());
        // Emptying the field goes back to the history, still one row.
        search(again, "");
        waitUntil(() -> list(again).getAdapter().getItemCount() == 1);
    }

    @Test
    public void homeIsSavedOnTheServerAndThenPicksItselfFromTheShortcut() {
        Intent destination = intentOf(c -> SelectAddressActivity.startWithCity(c, PlaceType.DESTINATION, "厦门市"));
        SelectAddressActivity guest = open(destination);
        // Without a login the home shortcut leads to LoginActivity instead of picking anything.
        guest.findViewById(R.id.lay_home).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000014");
        SelectAddressActivity shortcut = open(destination);
        // After login the shortcut becomes enabled once the account's addresses have loaded; with
        // no home saved yet, tapping it starts another picker for setting home.
        waitUntil(() -> shortcut.findViewById(R.id.tv_home).isEnabled());
        shortcut.findViewById(R.id.lay_home).performClick();
        SelectAddressActivity home = open(shadowOf(shortcut).getNextStartedActivity());
        search(home, "SM城市广场");
        clickRow(list(home), 0);
        // The picker finishes only after the chosen home has been saved.
        waitUntil(home::isFinishing);

        // Clearing the repository cache makes the next screen read home from the server, proving
        // it was stored there and not only locally.
        app().getAddressRepository().clearCache();
        SelectAddressActivity later = open(destination);
        TextView homeAddress = later.findViewById(R.id.tv_home_address);
        waitUntil(() -> "SM城市广场".equals(homeAddress.getText().toString()));
        later.findViewById(R.id.lay_home).performClick();
        // With home saved, the shortcut picks it as the destination and finishes directly.
        assertTrue(later.isFinishing());
        assertEquals("SM城市广场", app().getAddressRepository().getDestinationAddress().toBlocking().first().getAddressTitle());
    }
}
