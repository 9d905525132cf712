// Stand-in for AMap search's RouteSearch.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import libstub.ListenerSlot;
import libstub.PlaceTable;

/**
 * Stand-in for AMap search's RouteSearch: drive routes without AMap's road network. A route is the
 * straight line from start to end: one path whose distance is the great-circle distance and whose
 * time is that distance at DRIVE_SPEED_METERS_PER_SECOND, with one step holding one TMC stretch
 * whose line is the two points. The answer reaches the listener on the main looper.
 */
public class RouteSearch {

    /** The set speed drive times are worked out with: 10 m/s, i.e. 36 km/h in town. */
    public static final double DRIVE_SPEED_METERS_PER_SECOND = 10.0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    /** The start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A drive route request: ends, AMap's strategy number, stops, areas and road to avoid. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    private final ListenerSlot<OnRouteSearchListener> listener = new ListenerSlot<>();

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener.set(listener);
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        listener.answer(l -> {
            FromAndTo ends = query == null ? null : query.getFromAndTo();
            if (ends == null || ends.getFrom() == null || ends.getTo() == null) {
                l.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            l.onDriveRouteSearched(new DriveRouteResult(query, Collections.singletonList(straightPath(ends))),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static DrivePath straightPath(FromAndTo ends) {
        LatLonPoint from = ends.getFrom();
        LatLonPoint to = ends.getTo();
        float distance = (float) PlaceTable.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        long duration = Math.round(distance / DRIVE_SPEED_METERS_PER_SECOND);
        List<LatLonPoint> line = Arrays.asList(from, to);
        List<TMC> tmcs = new ArrayList<>();
        tmcs.add(new TMC(Math.round(distance), "畅通", line));
        DriveStep step = new DriveStep("行驶" + Math.round(distance) + "米到达终点", distance, duration, line, tmcs);
        return new DrivePath(distance, duration, Collections.singletonList(step));
    }
}
