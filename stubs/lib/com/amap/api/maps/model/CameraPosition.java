// Stand-in for AMap's CameraPosition.
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's CameraPosition: the map's center, zoom level, tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        // AMap keeps the zoom within 3..20 and the tilt within 0..45.
        this.zoom = Math.max(3f, Math.min(20f, zoom));
        this.tilt = Math.max(0f, Math.min(45f, tilt));
        this.bearing = ((bearing % 360f) + 360f) % 360f;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
