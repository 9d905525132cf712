// Stand-in helper for the AMap map stand-ins (Web Mercator projection).
package com.amap.api.maps;

/**
 * Stand-in helper: Web Mercator world coordinates in [0, 1) (x grows east, y grows south), the
 * projection AMap's tiles use.
 */
final class Mercator {

    private static final double MAX_LATITUDE = 85.0511287798;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
