package apptest;

import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.AddressEntity;

import request.OrderRequest;

/**
 * Books rides through the app's own order repository, for tests whose screens start from an
 * order that already exists (cancel, complaint, driver, socket pushes).
 */
public final class Rides {

    private Rides() {
    }

    /**
     * A real-time express ride from the harness's fix in Xiamen to a point about 3 km north-east,
     * booked by the logged-in passenger; returns the order uuid.
     */
    public static String expressNow() {
        return book(place("厦门火车站", "厦门市思明区", AppHarness.LAT, AppHarness.LNG, "350203"),
                place("中山公园", "厦门市思明区", AppHarness.LAT + 0.02, AppHarness.LNG + 0.02, "350203"), "350200");
    }

    /**
     * The same kind of ride from a point of another open city (its area code), so that the nearest
     * idle driver is one of that city's.
     */
    public static String expressFrom(double lat, double lng, String adCode) {
        return book(place("上车点", "", lat, lng, adCode), place("目的地", "", lat + 0.02, lng + 0.02, adCode), adCode);
    }

    private static String book(AddressEntity origin, AddressEntity dest, String adCode) {
        OrderRequest request = OrderRequest.of(origin, dest, false, 0, null, null, null, null, 3.5, 15, adCode,
                12, origin.getLng(), origin.getLat(), 15, null, null);
        return Application.getAppComponent().getOrderRepository().createExpressOrder(request).toBlocking().first().getUuid();
    }

    private static AddressEntity place(String title, String district, double lat, double lng, String adCode) {
        AddressEntity a = new AddressEntity();
        a.setAddressTitle(title);
        a.setAddress(district + title);
        a.setCity(district.isEmpty() ? null : district.substring(0, 3));
        a.setAdCode(adCode);
        a.setLat(lat);
        a.setLng(lng);
        return a;
    }
}
