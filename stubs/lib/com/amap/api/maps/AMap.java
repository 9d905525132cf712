// Stand-in for AMap's map controller.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import libstub.MainThread;

/**
 * Stand-in for AMap's map controller: keeps the camera, markers, lines, location style, UI settings
 * and listeners of one MapView, so the app's calls take effect and can be read back. Camera and
 * info-window callbacks arrive on the main looper, as they do from AMap's render thread.
 */
public class AMap implements Marker.Host, Polyline.Host {

    /** Builds the view an info window shows for a marker. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** AMap's start camera: Beijing at zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA =
            new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = DEFAULT_CAMERA;
    private volatile InfoWindowAdapter infoWindowAdapter;
    private volatile OnCameraChangeListener cameraChangeListener;
    private volatile MyLocationStyle myLocationStyle = new MyLocationStyle();
    private volatile boolean myLocationEnabled;
    private volatile int centerX = -1;
    private volatile int centerY = -1;
    private volatile Marker infoWindowMarker;
    private int nextId;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        refresh();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Makes the screen point (x, y) the one the camera target is drawn at. */
    public void setPointToCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
        refresh();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Moves the camera. The new position is read back at once; the listener hears of the move
     * (onCameraChange, then onCameraChangeFinish) on the main looper when the move ends.
     */
    public void animateCamera(CameraUpdate update) {
        final CameraPosition position = update.apply(camera, mapView.mapWidth(), mapView.mapHeight());
        camera = position;
        refresh();
        MainThread.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(position);
                listener.onCameraChangeFinish(position);
            }
        });
    }

    /** Puts the camera back where a saved state had it, without telling the listener. */
    void restoreCamera(CameraPosition position) {
        camera = position;
        refresh();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, newId("Marker"), options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, newId("Polyline"), options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only (AMap has no getter): the lines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Screen x of the camera target: set by setPointToCenter, else the view's middle. */
    int centerX() {
        return centerX >= 0 ? centerX : mapView.mapWidth() / 2;
    }

    int centerY() {
        return centerY >= 0 ? centerY : mapView.mapHeight() / 2;
    }

    /** Screen position of a point under the current camera, as {x, y} pixels. */
    float[] toScreen(LatLng point) {
        CameraPosition c = camera;
        double worldPx = 256 * Math.pow(2, c.zoom);
        float x = (float) ((Mercator.x(point.longitude) - Mercator.x(c.target.longitude)) * worldPx + centerX());
        float y = (float) ((Mercator.y(point.latitude) - Mercator.y(c.target.latitude)) * worldPx + centerY());
        return new float[]{x, y};
    }

    private synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    void clearAll() {
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        refresh();
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        refresh();
    }

    @Override
    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        refresh();
    }

    /**
     * The adapter is asked on the main looper, after the caller's current task, as AMap's render
     * thread does: an object set right after showInfoWindow is what the adapter sees. One info
     * window shows at a time; a marker whose adapter gives no view shows none.
     */
    @Override
    public void showInfoWindow(final Marker marker) {
        MainThread.post(() -> {
            if (mapView.isDestroyed() || !marker.isInfoWindowShown() || marker.isRemoved()) {
                return;
            }
            InfoWindowAdapter adapter = infoWindowAdapter;
            View view = null;
            if (adapter != null) {
                view = adapter.getInfoWindow(marker);
                if (view == null) {
                    view = adapter.getInfoContents(marker);
                }
            }
            Marker previous = infoWindowMarker;
            if (previous != null && previous != marker) {
                previous.setInfoWindowShown(false);
            }
            if (view == null) {
                marker.setInfoWindowShown(false);
                if (previous == marker) {
                    infoWindowMarker = null;
                    mapView.setInfoWindow(null, null);
                }
                return;
            }
            infoWindowMarker = marker;
            mapView.setInfoWindow(marker, view);
        });
    }

    @Override
    public void hideInfoWindow(final Marker marker) {
        MainThread.post(() -> {
            if (infoWindowMarker == marker && !marker.isInfoWindowShown()) {
                infoWindowMarker = null;
                mapView.setInfoWindow(null, null);
            }
        });
    }

    @Override
    public void refresh() {
        mapView.postInvalidate();
        MainThread.post(mapView::placeInfoWindow);
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }
}
