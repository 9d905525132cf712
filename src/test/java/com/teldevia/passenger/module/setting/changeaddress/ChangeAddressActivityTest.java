/*
 * Drives the address settings screen under Robolectric against the stub server. One activity
 * controller is kept in a field so that the pick helper can click a row on it, pause it while a
 * separately built SelectAddressActivity runs, and resume it afterwards. Each pick types a
 * keyword, waits for the search to finish and takes the first result. The tests then check the
 * screen's labels and what the address repository returns after its cache is cleared.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import static apptest.Screens.clickRow;
import static apptest.Screens.intentOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ride.PlaceType;
import apptest.AppHarness;

public class ChangeAddressActivityTest extends AppHarness {

    /**
     * Set by open() and then used by pick(), so open() must run before any pick.
     */
    private ActivityController<ChangeAddressActivity> screen;

    private ChangeAddressActivity open() {
        screen = Robolectric.buildActivity(ChangeAddressActivity.class, intentOf(ChangeAddressActivity::start)).setup();
        return screen.get();
    }

    private static String text(ChangeAddressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row, picks the first match of the keyword in the picker it opens and comes back. */
    private void pick(int row, PlaceType expected, String keyword) {
        // The click only queues the picker's start; idle() runs the main looper so that the intent
        // is recorded before it is read.
        screen.get().findViewById(row).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each pick sees only the picker
        // started by its own click.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(expected, intent.getSerializableExtra("ADDRESS_TYPE"));
        // Pauses the settings screen, as it would be paused while another activity covers it, so
        // that resume() below runs its resume path again.
        screen.pause();
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
        ((EditText) picker.findViewById(R.id.view_address_input)).setText(keyword);
        // Tapping row 0 before loading is gone would hit an empty or stale list.
        waitUntil(() -> picker.findViewById(R.id.view_address_loading).getVisibility() == View.GONE);
        clickRow(picker.findViewById(R.id.rv_address_list), 0);
        waitUntil(picker::isFinishing);
        screen.resume();
    }

    @Test
    public void homeAndCompanyAreSetThroughTheAddressPicker() {
        logIn("13800000333");
        ChangeAddressActivity a = open();
        pick(R.id.ll_home, PlaceType.HOME, "SM城市广场");
        waitUntil(() -> "SM城市广场".equals(text(a, R.id.tv_home)));
        pick(R.id.ll_company, PlaceType.COMPANY, "厦门站");
        waitUntil(() -> "厦门站".equals(text(a, R.id.tv_company)));

        // Drops the cached copy, so these reads cannot simply return the titles held from the
        // picks above.
        app().getAddressRepository().clearCache();
        assertEquals("SM城市广场", app().getAddressRepository().getHomeAddress().toBlocking().first().getAddressTitle());
        assertEquals("厦门站", app().getAddressRepository().getCompanyAddress().toBlocking().first().getAddressTitle());
    }

    @Test
    public void addressesSavedOnTheServerShowWhenTheLocalCopyIsGone() {
        logIn("13800000334");
        AddressEntity home = new AddressEntity();
        home.setAddressTitle("软件园二期");
        home.setCity("厦门市");
        home.setLat(24.49);
        home.setLng(118.18);
        app().getAddressRepository().setHomeAddress(home).toBlocking().first();
        app().getAddressRepository().clearCache();

        ChangeAddressActivity a = open();
        waitUntil(() -> "软件园二期".equals(text(a, R.id.tv_home)));
        // No company address was saved for this account, so its label stays empty.
        assertEquals("", text(a, R.id.tv_company));
    }
}
