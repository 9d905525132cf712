// Stand-in for AMap's AMapUtils.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import libstub.PlaceTable;

/**
 * Stand-in for AMap's AMapUtils: the great-circle distance between two points.
 */
public final class AMapUtils {

    private AMapUtils() {
    }

    /** Metres along the earth's surface between the two points; 0 when either is null. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        return (float) PlaceTable.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
