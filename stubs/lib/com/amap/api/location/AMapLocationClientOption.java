// Stand-in for AMap's AMapLocationClientOption.
package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption: which sources the client uses and how often it
 * reports.
 */
public class AMapLocationClientOption {

    /** Hight_Accuracy uses GPS and network, Battery_Saving network only, Device_Sensors GPS only. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** Milliseconds between fixes; AMap takes no less than 1000. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
