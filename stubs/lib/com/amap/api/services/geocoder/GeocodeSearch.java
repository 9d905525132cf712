// Stand-in for AMap search's GeocodeSearch.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import libstub.ListenerSlot;
import libstub.PlaceTable;

/**
 * Stand-in for AMap search's GeocodeSearch: reverse geocoding from the stand-in place table. The
 * point gets the province, city, district, township and adcode of the nearest place (within 50 km);
 * the formatted address names that place's street and the place itself when it lies within the
 * query's radius. The answer reaches the listener on the main looper, so a listener set right
 * after the call still hears it, as with AMap.
 */
public class GeocodeSearch {
    /** AMap (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    /** GPS (WGS-84) coordinates; the stand-in treats them as AMap ones. */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final ListenerSlot<OnGeocodeSearchListener> listener = new ListenerSlot<>();

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener.set(listener);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        listener.answer(l -> {
            LatLonPoint point = query == null ? null : query.getPoint();
            if (point == null) {
                l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            l.onRegeocodeSearched(new RegeocodeResult(query, addressOf(point, query.getRadius())),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static RegeocodeAddress addressOf(LatLonPoint point, float radius) {
        PlaceTable.Place place = PlaceTable.nearest(point.getLatitude(), point.getLongitude());
        if (place == null) {
            return new RegeocodeAddress("", "", "", "", "", "", "");
        }
        double d = PlaceTable.distance(point.getLatitude(), point.getLongitude(), place.lat, place.lng);
        String named = place.name.equals(place.address) ? place.address : place.address + place.name;
        String format = place.division() + (d <= radius ? named : "");
        return new RegeocodeAddress(format, place.province, place.city, place.cityCode,
                place.district, place.township, place.adCode);
    }
}
