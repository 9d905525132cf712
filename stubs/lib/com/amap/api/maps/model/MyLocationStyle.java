// Stand-in for AMap's MyLocationStyle.
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how the map draws the user's location dot.
 */
public class MyLocationStyle {
    private int strokeColor = 0xFF4C9EFF;
    private int radiusFillColor = 0x644C9EFF;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private long interval = 1000;
    private int myLocationType = 4;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** Milliseconds between location refreshes of the dot. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    /** How the dot and camera follow the location (AMap's LOCATION_TYPE_* values, 0..7). */
    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
