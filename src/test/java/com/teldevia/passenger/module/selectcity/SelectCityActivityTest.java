/*
 * Tests the city picker in three roles: choosing an origin city that reopens the address picker
 * there, choosing a destination city from the full list, and choosing a city whose airports are
 * then listed. cities() reaches the RecyclerView inside the IndexableLayout, and rowTexts collects
 * tv_city from every row, so the non-selectable header row counts among the texts. Tests that
 * expect the short list of open cities call returningUser() first, while the destination test runs
 * without it and gets the full list. Typing filters the list synchronously, which is why type()
 * needs no wait.
 */
package com.teldevia.passenger.module.selectcity;

import static apptest.Screens.clickRow;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.selectairport.SelectAirportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import app.ride.CarType;
import app.ride.PlaceType;
import apptest.AppHarness;
import apptest.Screens;
import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityActivityTest extends AppHarness {

    private static SelectCityActivity open(Intent intent) {
        return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
    }

    private static RecyclerView cities(SelectCityActivity a) {
        return ((IndexableLayout) a.findViewById(R.id.indexable_layout)).getRecyclerView();
    }

    private static void type(SelectCityActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_city)).setText(text);
    }

    @Test
    public void cityPickedFromTheOriginSearchReopensItThere() {
        // Sets up the state under which the picker lists the open cities with the header row above
        // them.
        returningUser();
        Intent origin = intentOf(c -> SelectAddressActivity.start(c, PlaceType.ORIGIN, CarType.SPECIAL));
        SelectAddressActivity address = Robolectric.buildActivity(SelectAddressActivity.class, origin).setup().get();
        address.findViewById(R.id.view_address_city).performClick();
        SelectCityActivity city = open(shadowOf(address).getNextStartedActivity());

        // The header row comes first, then the seven open cities in pinyin order.
        assertEquals(Arrays.asList("其他城市陆续开通中", "北京市", "广州市", "杭州市", "昆明市", "上海市", "深圳市", "厦门市"),
                rowTexts(cities(city), R.id.tv_city));
        // Tapping the header row does nothing and the picker stays open.
        clickRow(cities(city), R.id.tv_city, "其他城市陆续开通中");
        assertFalse(city.isFinishing());
        clickRow(cities(city), R.id.tv_city, "北京市");
        // Choosing a real city finishes the picker and starts the address picker for that city.
        assertTrue(city.isFinishing());

        Intent next = shadowOf(city).getNextStartedActivity();
        // The place type given to the first picker is carried through, so the reopened picker
        // still sets the origin.
        assertEquals(PlaceType.ORIGIN, next.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity inBeijing = Robolectric.buildActivity(SelectAddressActivity.class, next).setup().get();
        assertEquals("北京市", ((TextView) inBeijing.findViewById(R.id.view_address_city)).getText().toString());
        ((EditText) inBeijing.findViewById(R.id.view_address_input)).setText("天安门");
        RecyclerView places = inBeijing.findViewById(R.id.rv_address_list);
        waitUntil(() -> places.getAdapter().getItemCount() > 0);
        Screens.clickRow(places, 0);
        // The pick made in the new city becomes the current address.
        assertEquals("天安门", app().getAddressRepository().getCurrentAddress().toBlocking().first().getAddressTitle());
    }

    @Test
    public void typingMatchesANamePartOrAPinyinStartAndNoMatchShowsTheEmptyPanel() {
        returningUser();
        SelectCityActivity city = open(intentOf(c -> SelectCityActivity.start(c, PlaceType.ORIGIN, CarType.SPECIAL)));
        // "bei" matches only Beijing by the start of its pinyin, and "圳" by a part of Shenzhen's
        // name; "jing" occurs in Beijing's pinyin but not at its start, so nothing matches,
        // ll_empty shows and ll_city hides.
        type(city, "bei");
        assertEquals(Arrays.asList("北京市"), rowTexts(cities(city), R.id.tv_city));
        type(city, "圳");
        assertEquals(Arrays.asList("深圳市"), rowTexts(cities(city), R.id.tv_city));
        type(city, "jing");
        assertEquals(View.VISIBLE, city.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, city.findViewById(R.id.ll_city).getVisibility());
    }

    @Test
    public void clearingTheSearchBringsBackTheOtherCitiesHeader() {
        returningUser();
        SelectCityActivity city = open(intentOf(c -> SelectCityActivity.start(c, PlaceType.ORIGIN, CarType.SPECIAL)));
        type(city, "bei");
        // Emptying the search brings back the header row along with all seven cities.
        type(city, "");
        assertEquals(Arrays.asList("其他城市陆续开通中", "北京市", "广州市", "杭州市", "昆明市", "上海市", "深圳市", "厦门市"),
                rowTexts(cities(city), R.id.tv_city));
    }

    @Test
    public void destinationOffersTheWholeCityListWithoutTheCache() {
        // For a destination with no car type the full city list is shown, its names without the 市
        // suffix, so it is not the cached open-city list.
        SelectCityActivity city = open(intentOf(c -> SelectCityActivity.start(c, PlaceType.DESTINATION, null)));
        assertTrue(rowTexts(cities(city), R.id.tv_city).containsAll(Arrays.asList("北京", "上海", "广州")));
        clickRow(cities(city), R.id.tv_city, "上海");
        Intent next = shadowOf(city).getNextStartedActivity();
        assertEquals(PlaceType.DESTINATION, next.getSerializableExtra("ADDRESS_TYPE"));
        // The chosen name is handed on as DEFAULT_CITY for the address picker.
        assertEquals("上海", next.getStringExtra("DEFAULT_CITY"));
    }

    @Test
    public void airportCityListLeadsToThatCitysAirports() {
        returningUser();
        // The DEST_SEND place type makes the pick start the airport picker for the chosen city.
        SelectCityActivity city = open(intentOf(c -> SelectCityActivity.start(c, PlaceType.DEST_SEND, CarType.SPECIAL)));
        clickRow(cities(city), R.id.tv_city, "昆明市");
        assertTrue(city.isFinishing());
        Intent next = shadowOf(city).getNextStartedActivity();
        SelectAirportActivity airport = Robolectric.buildActivity(SelectAirportActivity.class, next).setup().get();
        RecyclerView list = airport.findViewById(R.id.rv_airport);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("昆明长水国际机场"), rowTexts(list, R.id.tv_title));
    }
}
