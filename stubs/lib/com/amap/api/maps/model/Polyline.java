// Stand-in for AMap's Polyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's Polyline: a line on the map; remove() takes it off.
 */
public final class Polyline {

    /** What the line is drawn on; the stand-in's AMap implements it. */
    public interface Host {
        void removePolyline(Polyline polyline);

        void refresh();
    }

    private final Host host;
    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean visible = true;

    public Polyline(Host host, String id, PolylineOptions options) {
        this.host = host;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.refresh();
    }

    public void remove() {
        host.removePolyline(this);
    }
}
