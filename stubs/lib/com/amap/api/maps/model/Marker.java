// Stand-in for AMap's Marker.
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker: an icon at a position on the map, with an object the app attaches
 * and an info window that the map's InfoWindowAdapter fills.
 */
public final class Marker {

    /** What the marker is drawn on; the stand-in's AMap implements it. */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void refresh();
    }

    private final Host host;
    private final String id;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private volatile Object object;
    private volatile boolean clickable = true;
    private volatile boolean visible = true;
    private volatile boolean infoWindowEnable = true;
    private volatile boolean infoWindowShown;
    private volatile float rotateAngle;
    private volatile boolean removed;

    public Marker(Host host, String id, MarkerOptions options) {
        this.host = host;
        this.id = id;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.refresh();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.refresh();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.refresh();
    }

    /** Degrees, counter-clockwise, that the icon is turned by. */
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        host.refresh();
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /** A disabled info window is hidden and no longer opens. */
    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    /** Asks the map's InfoWindowAdapter for the window and shows it above the marker. */
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) {
            return;
        }
        infoWindowShown = true;
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            host.hideInfoWindow(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Set by the map when the adapter gives no window for this marker. */
    public void setInfoWindowShown(boolean shown) {
        this.infoWindowShown = shown;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the marker and its info window off the map. */
    public void remove() {
        if (removed) {
            return;
        }
        hideInfoWindow();
        removed = true;
        host.removeMarker(this);
    }
}
