// Stand-in for AMap search's GeocodeSearch.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import libstub.MainThread;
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

    private OnGeocodeSearchListener listener;
    /**
     * An answer that came before any listener: a caller on another thread may set it only after
     * the main looper has run the answer, which AMap's network round trip never outruns.
     */
    private Runnable unheard;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        Runnable answer;
        synchronized (this) {
            this.listener = listener;
            answer = listener == null ? null : unheard;
            unheard = null;
        }
        if (answer != null) {
            MainThread.post(answer);
        }
    }

    /** The listener; when there is none yet, the answer waits for it. */
    private synchronized OnGeocodeSearchListener listenerFor(Runnable answer) {
        if (listener == null) {
            unheard = answer;
        }
        return listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listenerFor(this);
                if (l == null) {
                    return;
                }
                LatLonPoint point = query == null ? null : query.getPoint();
                if (point == null) {
                    l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                l.onRegeocodeSearched(new RegeocodeResult(query, addressOf(point, query.getRadius())),
                        AMapException.CODE_AMAP_SUCCESS);
            }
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
