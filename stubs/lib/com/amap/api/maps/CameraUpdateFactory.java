// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's CameraUpdateFactory. Fitting bounds works in Web Mercator with 256-pixel
 * tiles, as AMap does: the zoom is the largest that keeps the rectangle inside the view less its
 * padding, and the center is shifted so the rectangle sits in the middle of the padded area.
 */
public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate((current, w, h) -> {
            if (bounds.southwest == null) {
                return current;
            }
            double x1 = Mercator.x(bounds.southwest.longitude);
            double x2 = Mercator.x(bounds.northeast.longitude);
            double y1 = Mercator.y(bounds.northeast.latitude);
            double y2 = Mercator.y(bounds.southwest.latitude);
            double availW = Math.max(1, w - paddingLeft - paddingRight);
            double availH = Math.max(1, h - paddingTop - paddingBottom);
            double zoomX = x2 - x1 <= 0 ? MAX_ZOOM : log2(availW / (256 * (x2 - x1)));
            double zoomY = y2 - y1 <= 0 ? MAX_ZOOM : log2(availH / (256 * (y2 - y1)));
            float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
            double worldPx = 256 * Math.pow(2, zoom);
            // The padded area's middle lies (left - right) / 2, (top - bottom) / 2 off the view's
            // middle, so the camera target lies that far the other way from the rectangle's middle.
            double cx = (x1 + x2) / 2 - (paddingLeft - paddingRight) / 2.0 / worldPx;
            double cy = (y1 + y2) / 2 - (paddingTop - paddingBottom) / 2.0 / worldPx;
            LatLng target = new LatLng(Mercator.latitude(cy), Mercator.longitude(cx));
            return new CameraPosition(target, zoom, current.tilt, current.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
