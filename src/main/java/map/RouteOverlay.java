package map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on the map: a line from the start along every step of the path to the
 * end, and a marker on each through point. The start and end markers are the caller's.
 */
public class RouteOverlay {

    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = Color.parseColor("#3BB46F");

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;

    private Polyline polyline;
    private final List<Marker> throughMarkers = new ArrayList<>();

    /**
     * @param throughPoints points the route passes on the way; null for none
     */
    public RouteOverlay(AMap aMap, DrivePath drivePath, LatLng start, LatLng end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
    }

    /**
     * Adds the route to the map; a second call first removes what the first one drew.
     */
    public void show() {
        clear();
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        if (drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
        }
        points.add(end);
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(LINE_COLOR));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                throughMarkers.add(aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(point.getLatitude(), point.getLongitude()))));
            }
        }
    }

    /**
     * Removes the line and the through-point markers from the map.
     */
    public void clear() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
    }
}
