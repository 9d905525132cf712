// Stand-in for AMap's SmoothMoveMarker.
package com.amap.api.maps.utils.overlay;

import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import libstub.MainThread;

/**
 * Stand-in for AMap's SmoothMoveMarker: a marker that glides along a list of points in a set
 * time, at even speed by distance, its icon turned to the heading of the current leg. The moves
 * run on the main looper; the other calls may come from any thread.
 */
public class SmoothMoveMarker {

    /** Milliseconds between two steps of a move. */
    private static final long FRAME_MILLIS = 100;

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalDurationMillis = 10000;
    private long startMillis;
    private double totalDistance;
    private final Runnable frame = this::step;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public synchronized void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Stops any move and puts the marker (made now if need be) on the first point. */
    public synchronized void setPoints(List<LatLng> points) {
        stopMove();
        this.points.clear();
        this.points.addAll(points);
        if (this.points.isEmpty()) {
            return;
        }
        LatLng first = this.points.get(0);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(first).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(first);
        }
        if (this.points.size() > 1) {
            marker.setRotateAngle((360 - heading(first, this.points.get(1))) % 360);
        }
    }

    /** Turns the icon to the given heading, in degrees clockwise from north. */
    public synchronized void setRotate(float rotate) {
        if (marker != null) {
            marker.setRotateAngle(((360 - rotate) % 360 + 360) % 360);
        }
    }

    /** Seconds a whole move along the points takes. */
    public void setTotalDuration(int seconds) {
        this.totalDurationMillis = seconds * 1000L;
    }

    public synchronized void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        MainThread.cancel(frame);
        totalDistance = 0;
        for (int i = 1; i < points.size(); i++) {
            totalDistance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        startMillis = SystemClock.uptimeMillis();
        MainThread.post(frame);
    }

    public void stopMove() {
        MainThread.cancel(frame);
    }

    public synchronized Marker getMarker() {
        return marker;
    }

    public synchronized LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    /** Stops the move and takes the marker off the map. */
    public synchronized void destroy() {
        stopMove();
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        points.clear();
    }

    /** Places the marker where the elapsed share of the time puts it along the points. */
    private synchronized void step() {
        if (marker == null || points.size() < 2) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startMillis;
        double share = totalDurationMillis <= 0 ? 1 : Math.min(1, (double) elapsed / totalDurationMillis);
        double wanted = share * totalDistance;
        double walked = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            double leg = AMapUtils.calculateLineDistance(a, b);
            if (walked + leg >= wanted || i == points.size() - 1) {
                double t = leg <= 0 ? 1 : Math.max(0, Math.min(1, (wanted - walked) / leg));
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                        a.longitude + (b.longitude - a.longitude) * t));
                if (leg > 0) {
                    marker.setRotateAngle((360 - heading(a, b)) % 360);
                }
                break;
            }
            walked += leg;
        }
        if (share < 1) {
            MainThread.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** Degrees clockwise from north of the leg from a to b. */
    private static float heading(LatLng a, LatLng b) {
        double dy = b.latitude - a.latitude;
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double deg = Math.toDegrees(Math.atan2(dx, dy));
        return (float) ((deg + 360) % 360);
    }
}
