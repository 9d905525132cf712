/*
 * Checks the home map at a fixed device location: the camera centre, the car markers for the
 * chosen car type with their icons, and the location dot drawn from the user's avatar. cars picks
 * the car markers out of the map's on-screen markers by their attached CarVO object, and
 * allCarsHave compares icon resource ids. The tests treat an id of 0 together with a non-null
 * bitmap as an icon built from an image rather than from a drawable resource.
 */
package com.teldevia.passenger.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.vo.CarVO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apptest.AppHarness;
import apptest.Home;

public class MapFragmentTest extends AppHarness {

    @Test
    public void homeMapCentresOnTheFixAndShowsTheNearbyCarsOfTheChosenType() {
        returningUser();
        MainActivity main = Home.open().get();
        AMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        // Cars appear only after the nearby-car load, so the camera is read once markers exist.
        waitUntil(() -> !cars(map).isEmpty());
        LatLng centre = map.getCameraPosition().target;
        // LAT and LNG come from AppHarness; the 1e-6 degree tolerance allows for rounding in the
        // camera target.
        assertEquals(LAT, centre.latitude, 1e-6);
        assertEquals(LNG, centre.longitude, 1e-6);
        assertTrue(allCarsHave(map, R.drawable.map_icon_car_kuaiche));
    }

    @Test
    public void aCarIconAdOfTheTypeReplacesItsIconUntilTheTypeChanges() {
        returningUser();
        MainActivity main = Home.open().get();
        AMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        TabLayout tabs = main.findViewById(R.id.tl_car_types);
        waitUntil(() -> !cars(map).isEmpty());

        // the special car has a car-icon ad (showType 6): its image is the icon
        tabs.getTabAt(1).select();
        // allCarsHave(map, 0) requires that no car icon comes from a resource, so none still shows
        // the default drawable.
        waitUntil(() -> !cars(map).isEmpty() && allCarsHave(map, 0));
        for (Marker car : cars(map)) {
            assertNotNull(car.getIcon().getBitmap());
        }

        // Lets pending work from the first switch finish before switching back, so the two
        // selections do not interleave.
        idle();
        tabs.getTabAt(0).select();
        waitUntil(() -> !cars(map).isEmpty() && allCarsHave(map, R.drawable.map_icon_car_kuaiche));
    }

    @Test
    public void theUsersFaceBecomesTheLocationDot() {
        returningUser();
        logIn("13900000031");
        HashMap<String, Object> face = new HashMap<>();
        face.put("face", server.baseUrl() + "/files/face-13900000031.png");
        // Updates the face on the server and blocks on the result before home opens, so the map
        // starts with the new avatar.
        app().getAccountManager().updatePassenger(face).toBlocking().first();
        MainActivity main = Home.open().get();
        AMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        // The dot's icon changes from a resource id to 0 once the avatar image replaces it.
        waitUntil(() -> map.getMyLocationStyle().getMyLocationIcon().getResourceId() == 0);
        assertNotNull(map.getMyLocationStyle().getMyLocationIcon().getBitmap());
    }

    /**
     * An empty list passes vacuously, which is why every caller also requires at least one car.
     */
    private static boolean allCarsHave(AMap map, int iconRes) {
        for (Marker car : cars(map)) {
            if (car.getIcon().getResourceId() != iconRes) return false;
        }
        return true;
    }

    private static List<Marker> cars(AMap map) {
        List<Marker> cars = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            // Markers without a CarVO, such as the location dot, are skipped, and removed markers
            // are dropped so that cars from a previous type do not count.
            if (m.getObject() instanceof CarVO && !m.isRemoved()) cars.add(m);
        }
        return cars;
    }
}
