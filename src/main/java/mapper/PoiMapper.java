package mapper;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.teldevia.passenger.data.entity.AddressEntity;

/**
 * Turns AMap search and location results into the app's address data.
 */
public final class PoiMapper {

    private PoiMapper() {
    }

    /**
     * One POI search hit as an address: the POI name is the title, its snippet the address. It is
     * marked as a common place (isdefault 2, type 1), as AddressVO.toEntity writes one.
     */
    public static AddressEntity map(PoiItem poiItem) {
        AddressEntity entity = new AddressEntity();
        entity.setAddressTitle(poiItem.getTitle());
        entity.setAddress(poiItem.getSnippet());
        entity.setProvince(poiItem.getProvinceName());
        entity.setCity(poiItem.getCityName());
        entity.setDistrict(poiItem.getAdName());
        entity.setAdCode(poiItem.getAdCode());
        LatLonPoint point = poiItem.getLatLonPoint();
        if (point != null) {
            entity.setLat(point.getLatitude());
            entity.setLng(point.getLongitude());
        }
        entity.setIsdefault(2);
        entity.setType(1);
        return entity;
    }

    /**
     * A short title for a location fix: street and number when known, otherwise the address
     * without its province, city and district ("福建省厦门市思明区厦禾路100号" gives "厦禾路100号").
     */
    public static String getTitle(AMapLocation location) {
        if (!TextUtils.isEmpty(location.getStreet())) {
            String number = location.getStreetNum();
            return location.getStreet() + (number == null ? "" : number);
        }
        String title = location.getAddress() == null ? "" : location.getAddress();
        title = removeFirst(title, location.getProvince());
        title = removeFirst(title, location.getCity());
        title = removeFirst(title, location.getDistrict());
        return TextUtils.isEmpty(title) ? location.getAddress() : title;
    }

    private static String removeFirst(String text, String part) {
        if (TextUtils.isEmpty(part)) {
            return text;
        }
        int index = text.indexOf(part);
        return index < 0 ? text : text.substring(0, index) + text.substring(index + part.length());
    }
}
