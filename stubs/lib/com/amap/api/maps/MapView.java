// Stand-in for AMap's MapView.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Stand-in for AMap's MapView: a plain FrameLayout that holds one AMap (camera, markers, lines,
 * listeners). It draws the lines and marker icons in Web Mercator on a plain background and shows
 * the open info window as a child view above its marker. No tiles: rendering needs AMap's engine.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";
    private static final int BACKGROUND = 0xFFF2EFE9;

    private final AMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Marker infoWindowMarker;
    private View infoWindowView;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        double[] saved = savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (saved != null && saved.length == 5) {
            CameraPosition position = new CameraPosition(new LatLng(saved[0], saved[1]),
                    (float) saved[2], (float) saved[3], (float) saved[4]);
            map.restoreCamera(position);
        }
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    /** Whether the map is between onResume and onPause. */
    public boolean isResumed() {
        return resumed;
    }

    /** Whether onDestroy ran: the map then asks its info-window adapter no more, as AMap's engine is gone. */
    boolean isDestroyed() {
        return destroyed;
    }

    /** Clears the map: markers, info window and lines. */
    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.clearAll();
        setInfoWindow(null, null);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** Width the camera works with: the laid-out width, else the screen's. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Shows the view as the info window of the marker; (null, null) closes it. */
    void setInfoWindow(Marker marker, View view) {
        if (infoWindowView != null && infoWindowView != view) {
            removeView(infoWindowView);
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        if (view != null && view.getParent() != this) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        placeInfoWindow();
    }

    /** The info window currently shown, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /** Puts the info window centred above its marker's icon. */
    void placeInfoWindow() {
        Marker marker = infoWindowMarker;
        View view = infoWindowView;
        if (marker == null || view == null || marker.getPosition() == null) {
            return;
        }
        float[] p = map.toScreen(marker.getPosition());
        BitmapDescriptor icon = marker.getIcon();
        float iconTop = icon == null ? 0 : icon.getHeight() * marker.getAnchorV();
        view.setTranslationX(p[0] - view.getWidth() / 2f);
        view.setTranslationY(p[1] - iconTop - view.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polyline line : map.polylines()) {
            if (!line.isVisible()) {
                continue;
            }
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                float[] a = map.toScreen(points.get(i - 1));
                float[] b = map.toScreen(points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], linePaint);
            }
        }
        for (Marker marker : map.markers()) {
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap();
            if (!marker.isVisible() || bitmap == null || marker.getPosition() == null) {
                continue;
            }
            float[] p = map.toScreen(marker.getPosition());
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), p[0], p[1]);
            canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() * marker.getAnchorU(),
                    p[1] - bitmap.getHeight() * marker.getAnchorV(), iconPaint);
            canvas.restore();
        }
    }
}
