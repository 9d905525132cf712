// Stand-in for AMap's AMapLocationClient.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import libstub.MainThread;
import libstub.PlaceTable;

/**
 * Stand-in for AMap's AMapLocationClient: reports fixes from Android's LocationManager (GPS and/or
 * network, by the option's mode; under Robolectric a test sets them through ShadowLocationManager),
 * each filled with the country, province, city, district, adcode and address of the nearest place
 * of the stand-in place table. Fixes arrive on the main looper.
 */
public class AMapLocationClient {

    /** A place further than this is not named in the address ("靠近 …"). */
    private static final double NEAR_METERS = 1000;
    private static final Pattern STREET_NUMBER = Pattern.compile("(.+?)(\\d+号)$");

    private final Context context;
    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener systemListener = this::report;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Takes effect at the next startLocation, or at once when already started. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks the mode's providers for updates at the option's interval and reports the newest last
     * known fix at once. Without location permission, or with no provider on, it reports a failed
     * fix with AMap's error code instead.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = providers();
        boolean requested = false;
        Location last = null;
        try {
            // the system refuses a caller without the permission (Robolectric's LocationManager does not)
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("no location permission");
            }
            for (String provider : providers) {
                if (locationManager == null || !locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, systemListener, Looper.getMainLooper());
                requested = true;
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            reportFailure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        if (!requested || !anyEnabled(providers)) {
            reportFailure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，定位服务未开启");
            return;
        }
        if (last != null) {
            final Location fix = last;
            MainThread.post(() -> report(fix));
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    /** Stops and forgets the listeners; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private boolean anyEnabled(List<String> providers) {
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private void reportFailure(int code, String info) {
        final AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(code);
        failed.setErrorInfo(info);
        MainThread.post(() -> deliver(failed));
    }

    /** Turns a system fix into an AMap fix with the address of the nearest place. */
    private void report(Location location) {
        if (!started) {
            return;
        }
        AMapLocation fix = new AMapLocation(location);
        PlaceTable.Place place = PlaceTable.nearest(location.getLatitude(), location.getLongitude());
        if (place != null) {
            fix.setCountry(PlaceTable.COUNTRY);
            fix.setProvince(place.province);
            fix.setCity(place.city);
            fix.setCityCode(place.cityCode);
            fix.setDistrict(place.district);
            fix.setAdCode(place.adCode);
            Matcher m = STREET_NUMBER.matcher(place.address);
            fix.setStreet(m.matches() ? m.group(1) : place.address);
            fix.setStreetNum(m.matches() ? m.group(2) : "");
            boolean near = PlaceTable.distance(location.getLatitude(), location.getLongitude(), place.lat, place.lng) <= NEAR_METERS;
            String region = place.province + (place.city.equals(place.province) ? "" : place.city) + place.district;
            fix.setAddress(region + place.address + (near ? "靠近" + place.name : ""));
            fix.setPoiName(near ? place.name : "");
        }
        deliver(fix);
    }

    private void deliver(AMapLocation fix) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(fix);
        }
    }
}
