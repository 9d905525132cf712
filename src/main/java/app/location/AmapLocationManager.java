/*
 * Wraps the AMap location client and its geocoding, route and POI search services behind RxJava 1
 * Observables. The constructor starts continuous high-accuracy location, and each fix the listener
 * receives is stored in a field. locate() reports that stored fix at subscribe time and also saves
 * its area code in the injected cache store. Each search method builds a fresh AMap search object
 * per subscription and runs it asynchronously, turning the callback's result code into onNext or
 * onError on the subscriber. release() stops and destroys the client once the manager is no longer
 * needed.
 */
package app.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import log.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Observable;

import mapper.PoiMapper;

import cache.CacheStore;

public class AmapLocationManager implements AMapLocationListener {
    private final Context context;
    /**
     * Package-visible so StoreInjector can set it after construction; requestLocationInternal
     * writes to it, so it must be set before locate() runs with a fix that has an area code.
     */
    CacheStore store;
    private AMapLocationClient locationClient;
    /**
     * Latest fix from onLocationChanged, null until the first callback arrives; it can hold a
     * failed fix with a non-zero error code.
     */
    private AMapLocation location;
    private Bitmap bitmap=null;

    public AmapLocationManager(Context context) {
        this.context = context;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The manager itself receives the fixes that feed the location field.
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClient.setLocationOption(option);
        // 启动定位

        if (!locationClient.isStarted()) {
            // Location keeps running until release() is called.
            locationClient.startLocation();
        }
    }

    /**
     * Stops before destroying; the last fix stays in location after release.
     */
    public void release() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public Observable<AddressEntity> reverseGeocode(LatLng latLng) {
        // Observable.create defers the work, so each subscription issues a new reverse-geocode
        // request.
        return Observable.create(emitter -> reverseGeocodeInternal(latLng, emitter));
    }

    /**
     * Reads the cached fix only, returning null before the first callback arrives.
     */
    public String getAdCode(){
        AMapLocation location=getLocation();
        if(location==null)return null;
        return location.getAdCode();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Observable<AMapLocation> locate() {
        // Does not wait for a new fix: the subscriber gets whatever fix is cached when it
        // subscribes, or an error if none has arrived yet.
        return Observable.create(emitter -> requestLocationInternal(emitter));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each callback replaces the previous fix, whether it succeeded or not.
        location = aMapLocation;
    }

    public Observable<DriveRouteResult> searchDriveRoute(LatLonPoint startPoint, LatLonPoint targetPoint) {
        return Observable.create(emitter -> searchDriveRouteInternal(startPoint, targetPoint, emitter));
    }

    public Observable<List<AddressEntity>> searchPoi(String query, String cityCode) {
        return Observable.create(emitter -> searchPoiInternal(query, cityCode, emitter));
    }

    private void reverseGeocodeInternal(LatLng latLng, Subscriber<? super AddressEntity> emitter) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        // Queries a radius of 200 around the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (emitter.isUnsubscribed()) {
                    return;  // the asker has dropped this query, e.g. for a newer map centre
                }
                // Success also needs a non-empty city; a missing address or city emits the
                // geocode_search_empty error rather than geocode_search_error.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                        // The title is the formatted address with the first province, city and
                        // district occurrences removed; e.g. province + city + district + 'XX路1号'
                        // yields 'XX路1号'. replaceFirst treats each part as a regular expression.
                        AddressEntity entity = new AddressEntity();
                        //设置标题
                        String videoTitle = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                                .replaceFirst(regeocodeResult.getRegeocodeAddress().getProvince(), "")
                                .replaceFirst(regeocodeResult.getRegeocodeAddress().getCity(), "")
                                .replaceFirst(regeocodeResult.getRegeocodeAddress().getDistrict(), "");
                        // A title still longer than 9 characters also loses the township; e.g. a
                        // 3-character township plus an 8-character street (11) becomes the
                        // 8-character street.
                        if (videoTitle.length() > 9) {
                            videoTitle = videoTitle.replaceFirst(regeocodeResult.getRegeocodeAddress().getTownship(), "");
                        }
                        entity.setAddressTitle(videoTitle);
                        entity.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());//完整的地址
                        entity.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                        entity.setCity(regeocodeResult.getRegeocodeAddress().getCity());
                        entity.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                        entity.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
                        // The entity keeps the queried coordinates, not coordinates taken from the
                        // result.
                        entity.setLat(latLng.latitude);
                        entity.setLng(latLng.longitude);
                        emitter.onNext(entity);
                        // Exactly one entity is emitted before completion.
                        emitter.onCompleted();
                    } else {
                        Logger.log("AMapManager#onRegeocodeSearched(): 未解析到地址信息");
                        emitter.onError(new Throwable(context.getString(R.string.geocode_search_empty)));
                    }
                } else {
                    Logger.log("AMapManager#onRegeocodeSearched(): " + i);
                    emitter.onError(new Throwable(context.getString(R.string.geocode_search_error)));
                }
            }
        });
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void requestLocationInternal(Subscriber<? super AMapLocation> emitter) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
        // Saves the fix's area code under "AD_CODE" before reporting whenever it is non-empty,
        // even for a failed fix.
        if (location != null) {
            String adcode = location.getAdCode();
            if (!TextUtils.isEmpty(adcode)) {
                store.put("AD_CODE", adcode);
            }
            // Error code 0 marks a good fix; any other code passes the SDK's error text to
            // onError.
            if (location.getErrorCode() == 0) {
                emitter.onNext(location);
                emitter.onCompleted();
            } else {
                emitter.onError(new Throwable(location.getErrorInfo()));
            }
        } else {
            emitter.onError(new Throwable("定位失败"));
        }
    }

    private void searchDriveRouteInternal(LatLonPoint startPoint, LatLonPoint targetPoint, Subscriber<? super DriveRouteResult> emitter) {
        RouteSearch routeSearch = new RouteSearch(context);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, targetPoint);
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 5, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult lbv, int rCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // A successful search that returns no paths still reaches the subscriber as an
                // error.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null
                            && result.getPaths().size() > 0) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(new Throwable("对不起，没有搜索到相关数据！"));
                    }
                } else if (rCode == 27) {
                    emitter.onError(new Throwable("搜索失败,请检查网络连接！"));
                } else if (rCode == 32) {
                    emitter.onError(new Throwable("Key 验证无效！"));
                } else {
                    emitter.onError(new Throwable("未知错误，请稍后重试！错误码为" + rCode));
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {
            }
        });
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    private void searchPoiInternal(String query, String cityCode, Subscriber<? super List<AddressEntity>> emitter) {
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, null, cityCode);
        // Requests at most 10 results from the first page, limited to cityCode.
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(1);
        poiQuery.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(context, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int errorCode) {
                // 1000 is treated as success; any other code emits the search_address_error
                // string.
                if (errorCode == 1000) {
                    List<PoiItem> poiItemList = poiResult.getPois();
                    List<AddressEntity> entityList = new ArrayList<>();
                    // Each PoiItem is mapped by PoiMapper in result order, so an empty result
                    // emits an empty list.
                    for (PoiItem poiItem : poiItemList) {
                        entityList.add(PoiMapper.map(poiItem));
                    }
                    emitter.onNext(entityList);
                    emitter.onCompleted();
                } else {
                    emitter.onError(new Throwable(context.getResources().getString(R.string.search_address_error)));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

}
