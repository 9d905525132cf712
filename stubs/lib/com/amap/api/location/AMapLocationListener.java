// Stand-in for AMap's AMapLocationListener.
package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener: hears each fix (or failed fix) the client reports.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
