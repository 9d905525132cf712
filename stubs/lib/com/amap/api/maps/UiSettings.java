// Stand-in for AMap's UiSettings.
package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: the map's controls and gestures, kept so they can be read back.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean zoomInByScreenCenter;
    private boolean gestureScaleByMapCenter;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** Whether a double tap zooms around the screen center rather than the tapped point. */
    public void setZoomInByScreenCenter(boolean byCenter) {
        this.zoomInByScreenCenter = byCenter;
    }

    public boolean isZoomInByScreenCenter() {
        return zoomInByScreenCenter;
    }

    /** Whether pinch zoom pivots on the map center. */
    public void setGestureScaleByMapCenter(boolean byCenter) {
        this.gestureScaleByMapCenter = byCenter;
    }

    public boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }
}
