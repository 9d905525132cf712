// Stand-in for AMap search's TMC.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search's TMC: a stretch of a step with its traffic state and its line.
 */
public class TMC {
    private final int distance;
    private final String status;
    private final List<LatLonPoint> polyline;

    public TMC(int distance, String status, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.status = status;
        this.polyline = polyline;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** 畅通, 缓行, 拥堵 or 未知. */
    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
