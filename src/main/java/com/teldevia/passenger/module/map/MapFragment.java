/*
 * Shows a ride order on an AMap map: endpoint markers with optional address bubbles, car markers
 * that glide between reported positions, a driving-route overlay, and an info-window bubble over
 * the car showing waiting time, distance and ETA, or price. The presenter drives it through the
 * MapContractView methods. Route searches leave through presenter.requestRoute, and the
 * DriveRouteResult handed to drawDriveRoute sets distanceKm and etaMinutes, which the bubble reads
 * when getInfoWindow rebuilds it. pointMarkers, carTracks and routePoints together feed the camera
 * fit in fitMapBounds, and carMarkers and carTracks gain and lose a driver uuid together.
 * onCreateView must run before any other method, because it creates aMap and binds the views.
 * showOrderInfo sets bubbleMode before anything reads it, then moves the car and fits the camera
 * 800 ms later.
 */
package com.teldevia.passenger.module.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.MarkerInfo;
import com.teldevia.passenger.module.vo.RoutePoint;
import com.teldevia.view.admanager.AdEntity;

import app.inject.BaseFragment;
import map.BitmapUtils;
import map.RouteOverlay;
import app.ride.CarType;
import util.DensityUtil;
import log.Logger;
import util.SchedulerProvider;
import util.SpanBuilder;
import image.ImageRequestBuilder;
import target.ImageTarget;
import transform.CircleCropTransform;
import image.transition.DrawableTransition;
import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MapFragment extends BaseFragment implements MapContractView{
    // 提供label点在屏幕边缘留出的距离，防止视野出现label点太靠近边缘的现象
    // 单位是dp
    private static int boundsPaddingDp = 75;
    /**
     * Integer.MIN_VALUE marks the pixel padding as not yet converted; fitMapBounds converts it
     * once, when a Context is available.
     */
    private int boundsPaddingPx = Integer.MIN_VALUE;
    /**
     * Shared generator, used only by randomFloat to pick the first heading of a newly added car
     * marker.
     */
    private static final Random random = new Random();

    /**
     * Receives route requests, map-centre updates and the ad car icon. onResume and onPause call
     * its onStart and onDestroy.
     */
    MapPresenter presenter;

    /**
     * Wraps the most recently inflated car bubble. The update*Bubble methods write into it and do
     * nothing while it is null.
     */
    private DriverBubbleHolder bubbleHolder;
    /**
     * The view last returned by getInfoWindow. A marker whose object is this exact view keeps
     * reusing it.
     */
    private View bubbleView;
    /**
     * Set only by showOrderInfo. While it is null, getInfoWindow shows no car bubble.
     * drawDriveRoute keeps distance and ETA only in the two route modes.
     */
    private MarkerInfo.DisplayMode bubbleMode;


    /**
     *  起点   上车点   终点
     */
    private LatLng orderStartLatLng;
    /**
     * Set by showStartEndMarkers and showPassengerRoute and cleared by hideRouteLine. It is the
     * route end in SHOW_ROUTE_DISTANCE_AND_TIME mode.
     */
    private LatLng pickupLatLng;
    /**
     * Route end for the special-route and no-bubble modes. A zero latitude or longitude here makes
     * updateDistanceBubble hide the info text.
     */
    private LatLng destLatLng;
//    是等待时间
    private int waitingSeconds;
//    预计时间
    private int etaMinutes;
//   预计距离 ,单位：公里
    private double distanceKm;
    /**
     * Null in the modes without a price. updatePriceBubble hides the money view when the stored
     * value is null.
     */
    private Double priceYuan;

    /**
     * Last known position of one car, plus the timestamp of the last showNearbyCars batch that
     * contained it. That stamp decides which cars a batch removes.
     */
    private class CarTrack {
        LatLng lastLatLng;
        long lastUpdateMillis;

        CarTrack(LatLng lastLatLng) {
            this.lastLatLng = lastLatLng;
        }
    }

    /**
     * Obtained once in initMap. Every marker, camera and style call goes through it.
     */
    private AMap aMap;


    /**
     * Shared by initMap, showUserAvatar and onUserInfoError. Each of them swaps the icon and
     * re-applies the whole style to aMap.
     */
    private MyLocationStyle locationStyle;
    //    车图标
    private int carIconRes;
    /**
     * Last ad bitmap loaded by showAds. The presenter is also given it, so addCar and moveCar can
     * read it back.
     */
    private Bitmap carIconBitmap;


    //    地图选点
    private boolean skipNextCameraChange = false;
//    路线点的marker
    private Map<RoutePoint, Marker> pointMarkers = new HashMap<>();
//    平滑滑动的Marker
    private Map<String, SmoothMoveMarker> carMarkers = new HashMap<>();
//    车辆最后一次的位置
    private Map<String, CarTrack> carTracks = new HashMap<>();
//    线路
    private List<LatLonPoint> routePoints = new ArrayList<>();
//    路线覆盖物
    private RouteOverlay routeOverlay;
    /**
     * The pending 800 ms move-and-fit started by showOrderInfo. onDestroy unsubscribes it, so it
     * cannot run against a destroyed map.
     */
    private Subscription orderInfoTimer;

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and are null before it
     * runs.
     */
    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.iv_map_nail) ImageView mIvMapNail;
    @BindView(R.id.tv_map_nail) TextView mTvMapNail;
    @BindView(R.id.ll_map_nail) RelativeLayout mLlMapNail;

    /**
     *  添加带气泡的Marker
     * @param latLng
     * @param label
     * @param iconRes
     * @param markerRes
     * @return
     */
    private MarkerOptions createBubbleMarkerOptions(LatLng latLng, String label, int iconRes, int markerRes) {
        // The inflater takes mMapView only for layout params; the view is never attached.
        // BitmapDescriptorFactory.fromView turns the filled-in icon, label and pin into a single
        // marker bitmap.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bubble_map_location, mMapView, false);
        ((ImageView) view.findViewById(R.id.iv_bubble_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_bubble_info)).setText(label);
        ((ImageView) view.findViewById(R.id.img_location)).setImageResource(markerRes);
        // 构造地图 markerOptions
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(latLng)
                .draggable(false);
        // A vertical anchor of 0.88 puts the map coordinate near the bottom of the composite view,
        // under the pin image, instead of at its centre.
        markerOptions.anchor(0.5f, 0.88f);
        return markerOptions;
    }

    /**
     *  获得司机矢量图
     * @param type
     */
    private int getCarIconRes(CarType type) {
        // A CarType with no case here returns 0.
        int iconRes = 0;
        switch (type){
            case TAXI:
                iconRes = R.drawable.chuzuche_map_icon_car;
                break;
            case SPECIAL:
                iconRes = R.drawable.zhuanche_map_icon_car;
                break;
            case EXPRESS:
                iconRes = R.drawable.map_icon_car_kuaiche;
                break;
            case TRUCK:
                iconRes = R.drawable.huodi_map_icon_car;
                break;
            case RIDER:
                iconRes = R.drawable.paotui_map_icon_car;
                break;
            case MOVE:
                iconRes = R.drawable.banjia_map_icon_car;
        }
        return iconRes;
    }

    /**
     *   获得真实的颜色值
     * @param resId
     * @return
     */
    private int getColorValue(int resId) {
        return getResources().getColor(resId);
    }


    /**
     *  添加普通的MakerOption
     * @param latLng
     * @param iconRes 红蓝车起点终点，
     * @return
     */
    private MarkerOptions createMarkerOptions(LatLng latLng, int iconRes) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(latLng)
                .draggable(false);
        // Plain point markers are centred on their coordinate, unlike the bubble markers anchored
        // at 0.88.
        markerOptions.anchor(0.5f, 0.5f);
        return markerOptions;
    }

    /**
     *  设置一些amap的监听事件。
     */
    private void initMapListeners() {
//        信息窗口  显示气泡
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                // The first call for a marker whose object is a MarkerInfo builds the bubble and
                // swaps the marker's object for that view. Later calls then reuse the view while
                // the object is still bubbleView. moveCar sets the MarkerInfo back, so the
                // next showInfoWindow rebuilds the bubble from the current fields.
                if ((marker.getObject() instanceof MarkerInfo)) {
                    // With no order mode set, no bubble is built. The marker keeps its MarkerInfo,
                    // so a call after showOrderInfo can still build one.
                    if(bubbleMode == null) return null;
                    MarkerInfo markerInfo = (MarkerInfo) marker.getObject();
                    // A fresh view is inflated on every rebuild. Repointing bubbleHolder makes the
                    // update methods below write into this new view.
                    bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.bubble_car_location, mMapView, false);
                    bubbleHolder = new DriverBubbleHolder(bubbleView);
                    switch (bubbleMode){
                        case SHOW_CAR_NO_BUBBLE:
                            // Returns before setObject, so the marker keeps its MarkerInfo.
                            // bubbleHolder is left pointing at this unshown view.
                            return null;
                        case SHOW_WAITING_TIME:       //显示等待时间
                        case SHOW_WAITING_TIME_AND_MONEY:      //显示价格与时间
                            updateWaitingBubble();
                            break;
                        case SHOW_ROUTE_DISTANCE_AND_TIME:  //显示线路和距离
                        case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:   //显示线路和距离公里数
                            updateDistanceBubble(markerInfo.isShowBubble());
                            break;
                    }
                    // Runs for every mode that reaches here. It re-stores the current priceYuan
                    // and sets the money text and its visibility.
                    updatePriceBubble(priceYuan);
                    marker.setObject(bubbleView);
                } else if (marker.getObject() != bubbleView) {
                    // Point markers, which carry a RoutePoint, and car markers carrying a plain
                    // CarVO or an older bubble view, get no window.
                    return null;
                }
                return bubbleView;
            }
        });

//        camera变化
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The nail tip is hidden while the camera moves and shown again when it settles.
                mTvMapNail.setVisibility(View.GONE);
            }
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                mTvMapNail.setVisibility(View.VISIBLE);
                // moveMapCenter sets this flag for moves that are not to the user's location. It
                // consumes exactly one finished camera change, so that programmatic move is not
                // posted to the presenter as a chosen point.
                if (skipNextCameraChange) {
                    skipNextCameraChange = false;
                } else {
//                    把地图中心点交给presenter
                    presenter.postMapCenter(cameraPosition.target);
                }
            }
        });
    }

    /**
     *   地图初始化
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap. The other lifecycle calls are forwarded
        // in onResume, onPause, onDestroy and onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
//        地图的交互启用
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setZoomInByScreenCenter(true);
        settings.setGestureScaleByMapCenter(true);
        settings.setZoomControlsEnabled(false);
        // With rotate and tilt gestures off, the camera only pans and zooms, and zooming stays
        // anchored at the screen centre.
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
//        地图的标志
        locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        locationStyle.anchor(0.5f, 0.5f);
        // The location layer refreshes every 2000 ms with the map_current_location icon, until
        // showUserAvatar replaces it.
        locationStyle.interval(2000);
        locationStyle.myLocationType(5);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_current_location));
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }


    private void centerMap() {
        // Reads the view's measured size, which is why resetMapNail calls it through mMapView.post
        // after the new layout params apply.
        aMap.setPointToCenter(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
    }

    private void centerMapAboveNail() {
        // This pairs with raiseMapNail's 200 dp bottom margin on the nail. With map height H, the
        // nail box is H - 200dp tall, so its center sits at H/2 - 100dp.
        aMap.setPointToCenter(mMapView.getWidth() / 2, mMapView.getHeight() / 2 - DensityUtil.dpToPx(getContext(), 100));
    }

    /**
     * The fragment takes no arguments; the bundle is empty.
     */
    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The timer tick aLong is unused. fitMapBounds adds 100 dp and 150 dp of extra padding on top
     * of boundsPaddingPx.
     */
    private void moveCarAndFit(MarkerInfo markerInfo, Long aLong) {
//        移动车
        moveCar(markerInfo);
        fitMapBounds(100,150);
    }

    /**
     *  移动镜头位置
     * @param latLng
     */
    private void moveCamera(LatLng latLng) {
        // Always zoom 17 with no bearing or tilt, animated.
        CameraUpdate cameraUpdate = createCameraUpdate(17, latLng);
        aMap.animateCamera(cameraUpdate);
    }

    /**
     *  设置中心的位置
     * @param zoom
     * @param latLng
     * @return
     */
    private CameraUpdate createCameraUpdate(int zoom, LatLng latLng) {
        CameraPosition position = new CameraPosition(latLng, zoom, 0, 0);
        return CameraUpdateFactory.newCameraPosition(position);
    }


    /**
     * 随机生成最小值为min，最大值为max的float.
     *
     * @param min
     * @param max
     * @return
     */
    private static float randomFloat(float min, float max) {
        // A range that is empty or reversed returns min. Example: randomFloat(0, 360) scales
        // nextFloat's [0, 1) to [0, 360).
        if (min >= max) {
            return min;
        }
        return random.nextFloat() * (max - min) + min;
    }

    /**
     *   移除点上的标志
     * @param t
     */
    private void removeBubbleMarker(RoutePoint t) {
        // A null point or one without a marker is ignored. The lookup relies on RoutePoint's
        // equals and hashCode, since pointMarkers is keyed by it.
        if (t == null) return;
        Marker marker = pointMarkers.get(t);
        if (marker != null) {                         //如果marker不为空，移除覆盖物
            // An open info window is disabled before the marker is removed from the map.
            if (marker.isInfoWindowShown()) {
                marker.setInfoWindowEnable(false);
            }
            marker.remove();
            pointMarkers.remove(t);
        }
    }

    /**
     *  搜索两点之间的路线
     * @param startPoint
     * @param endPoint
     */
    private void routeSearchAndShow(LatLng startPoint, LatLng endPoint) {
        // A missing end counts as a point with a zero latitude or longitude, as well as null. The
        // start is only null-checked.
        if (startPoint == null || endPoint == null) {
            Logger.log("MapFragment#routeSearchAndShow() : 该点不存在");
            return;
        }
        if (endPoint.latitude == 0 || endPoint.longitude == 0) {
            Logger.log("MapFragment#routeSearchAndShow() : 该点不存在");
            return;
        }
        LatLonPoint latLonPointStart = new LatLonPoint(startPoint.latitude, startPoint.longitude);
        LatLonPoint latLonPointEnd = new LatLonPoint(endPoint.latitude, endPoint.longitude);
        // This only issues the request through the presenter. Nothing is drawn here.
        presenter.requestRoute(latLonPointStart, latLonPointEnd);
    }

    /**
     *  气泡的距离更新
     * @param isShowMoneyAndTime
     */
    private void updateDistanceBubble(boolean isShowMoneyAndTime) {
        // The flag chooses between the "from end" and plain wording. It also decides whether the
        // money view shows.
        if (bubbleHolder == null) return;
        TextView tvBubbleMoney = bubbleHolder.mTvBubbleMoney;
        if (isShowMoneyAndTime) {
            tvBubbleMoney.setVisibility(View.VISIBLE);
            // When the destination has a zero coordinate, the local variable is repointed to the
            // info view, which is hidden. The money view stays visible, and the text below is
            // still written into the hidden info view.
            if (destLatLng != null) {
                if (destLatLng.latitude == 0 || destLatLng.longitude == 0) {
                    tvBubbleMoney = bubbleHolder.mTvBubbleInfo;
                    tvBubbleMoney.setVisibility(View.GONE);
                }
            }
        } else {
            tvBubbleMoney.setVisibility(View.GONE);
        }
        // Six 12 dp spans alternate text_primary and primary colours so that only the numbers
        // stand out. Example: distanceKm 4.56 and etaMinutes 20 render as label, "4.6", kilometre
        // label, label, "20", time suffix.
        SpanBuilder.of(
                    getString(isShowMoneyAndTime ? R.string.bubble_diatance_from_end : R.string.bubble_diatance))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.text_primary))
                    .append(String.format(Locale.CHINA, "%.01f", distanceKm))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.primary))
                    .append(getString(isShowMoneyAndTime ? R.string.bubble_kilometre_n : R.string.bubble_kilometre))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.text_primary))
                    .append(getString(isShowMoneyAndTime ? R.string.bubble_expect : R.string.bubble_about))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.text_primary))
                    .append(etaMinutes + "")
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.primary))
                    .append(getString(R.string.bubble_time_2))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.text_primary))
            .into(bubbleHolder.mTvBubbleInfo);
    }

    /**
     *  更新 气泡
     * @param price
     */
    private void updatePriceBubble(Double price) {
        if (bubbleHolder == null) return;
        // Visibility is decided from the price stored before this call, and then the new price is
        // stored. From getInfoWindow both values are the same priceYuan.
        Double lastPrice = this.priceYuan;
        TextView tvBubbleMoney = bubbleHolder.mTvBubbleMoney;
        if (lastPrice == null) {
            tvBubbleMoney.setVisibility(View.GONE);
        } else {
            tvBubbleMoney.setVisibility(View.VISIBLE);
        }
        this.priceYuan = price;
        // The amount goes on its own line at 15 dp, with a smaller 10 dp yuan label under it.
        // Example: 23.456 gives "23.5", a newline, then the yuan text.
        SpanBuilder.of(String.format(Locale.CHINA, "%.01f\n", price))
                    .color(getColorValue(R.color.text_primary))
                    .size(DensityUtil.dpToPx(getContext(), 15), false)
                    .append(getString(R.string.yuan))
                    .color(getColorValue(R.color.text_aid_minor))
                    .size(DensityUtil.dpToPx(getContext(), 10), false)
                    .into(bubbleHolder.mTvBubbleMoney);
    }

    private void updateWaitingBubble() {
        if (bubbleHolder == null) return;
        // Example: 125 waiting seconds is written as "02:05".
        final String format = String.format(Locale.CHINA, "%02d:%02d", waitingSeconds / 60, waitingSeconds % 60);
        SpanBuilder.of(getString(R.string.bubble_waiting_1))
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.text_primary))
                    .append(format)
                    .size(DensityUtil.dpToPx(getContext(), 12), false)
                    .color(getColorValue(R.color.primary))
                    .into(bubbleHolder.mTvBubbleInfo);
    }


    /**
     * Points that are null or have a zero latitude or longitude are logged and skipped, returning
     * null.
     */
    private Marker addBubbleMarker(RoutePoint locationVO, boolean isShowBubble) {
        if (locationVO == null) {
            Logger.log("MapFragment#addBubbleMarker(): LocationVO == null");
            return null;
        }
        if (locationVO.getLocation().latitude == 0 || locationVO.getLocation().longitude == 0) {
            Logger.log("MapFragment#addBubbleMarker(): 该点不存在");
            return null;
        }

//        添加起点和终点
        MarkerOptions markerOptions = null;
        if (locationVO.getType() == RoutePoint.PointType.ORIGIN) {
            // Any earlier origin marker is removed first, so at most one ORIGIN marker and one
            // DEST marker exist at a time.
            removePointMarkers(RoutePoint.PointType.ORIGIN);
            int markerRes = R.drawable.dingwei_chufa_a;      //起点 图标
            if (!isShowBubble) {
                markerOptions = createMarkerOptions(locationVO.getLocation(), markerRes);
            } else {
                markerOptions = createBubbleMarkerOptions(locationVO.getLocation(), locationVO.getAddress(), R.drawable.ditu_icon_qidian, markerRes);
            }
        } else if (locationVO.getType() == RoutePoint.PointType.DEST) {
            removePointMarkers(RoutePoint.PointType.DEST);
            int markerRes = R.drawable.dingwei_daoda_b;        //终点图标
            if (!isShowBubble) {
                markerOptions = createMarkerOptions(locationVO.getLocation(), markerRes);
            } else {
                markerOptions = createBubbleMarkerOptions(locationVO.getLocation(), locationVO.getAddress(), R.drawable.ditu_icon_zongdian, markerRes);
            }
        }
        Marker marker = aMap.addMarker(markerOptions);
        // Carrying the RoutePoint as its object keeps getInfoWindow from building a car bubble for
        // this marker. The pointMarkers entry puts it into fitMapBounds.
        marker.setClickable(false);
        marker.setObject(locationVO);   //附带信息
        pointMarkers.put(locationVO, marker);        //添加点 和 marker判定
        return marker;
    }

    /**
     * Both ends get bubble markers with their addresses before the route between them is
     * requested.
     */
    @Override
    public void showOrderRoute(RoutePoint origin, RoutePoint dest) {
//        添加出发点和目的地
        addBubbleMarker(origin, true);
        addBubbleMarker(dest, true);
//        画线
        routeSearchAndShow(origin.getLocation(), dest.getLocation());
    }

    @Override
    public void showOrderInfo(final MarkerInfo markerInfo) {
        // The car's location becomes the route start for the route modes. bubbleMode is set first,
        // because getInfoWindow and drawDriveRoute both read it.
        orderStartLatLng = markerInfo.getLocation();
        bubbleMode = markerInfo.getDisplayMode();
        switch (markerInfo.getDisplayMode()){
            case SHOW_ROUTE_DISTANCE_AND_TIME:   //显示出行距离和出行时间
                // Car-to-pickup route with no price. The destination marker is dropped and the
                // origin marker kept.
                priceYuan = null;
                routeSearchAndShow(orderStartLatLng, pickupLatLng);
                removePointMarkers(RoutePoint.PointType.DEST);
                break;
            case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:
                // Car-to-destination route with the order price. The origin marker is dropped
                // because the car has left it.
                priceYuan = markerInfo.getMoney();
                routeSearchAndShow(orderStartLatLng, destLatLng);
                removePointMarkers(RoutePoint.PointType.ORIGIN);
                break;
            case SHOW_WAITING_TIME_AND_MONEY:   //显示 订单价格和等待时间
                // Waiting modes drop the route and clear the stored endpoints, then store the
                // waiting time that updateWaitingBubble formats.
                hideRouteLine();
                priceYuan = markerInfo.getMoney();
                waitingSeconds = markerInfo.getDuration();
                removePointMarkers(RoutePoint.PointType.DEST);
                break;
            case SHOW_WAITING_TIME:     //显示等待时间
                hideRouteLine();
                priceYuan = null;
                waitingSeconds = markerInfo.getDuration();
                removePointMarkers(RoutePoint.PointType.DEST);
                break;
            case SHOW_CAR_NO_BUBBLE:   //不显示车辆气泡
                // Draws the car-to-destination route but keeps the current price, since this mode
                // never shows a bubble.
                routeSearchAndShow(orderStartLatLng, destLatLng);
                removePointMarkers(RoutePoint.PointType.ORIGIN);
                break;
        }
        // After 800 ms on SchedulerProvider's schedulers, moveCarAndFit moves or adds the car
        // marker and refits the camera. Errors only go to the Logger.
        orderInfoTimer = Observable.timer(800, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(aLong -> moveCarAndFit(markerInfo,aLong), Logger::log);
    }

    /**
     * 让所有标记点、车辆和路线点都在地图的视野范围内
     * @param right 顶部额外的留白，单位dp
     * @param bottom 底部额外的留白，单位dp
     */
    @Override
    public void fitMapBounds(int right, int bottom) {
        // With no point markers and no cars the camera is left alone, even if route points exist.
        if ((pointMarkers == null || pointMarkers.size() + carMarkers.size() <= 0))
            return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Converted lazily, because a Context is needed and this method can run long after
        // construction.
        if (boundsPaddingPx == Integer.MIN_VALUE)
            boundsPaddingPx = DensityUtil.dpToPx(getContext(), boundsPaddingDp);
        // The bounds cover every point marker, each car's last position, and every route polyline
        // point.
        for (RoutePoint t : pointMarkers.keySet()) {
            builder.include(t.getLocation());
        }
        for (Map.Entry<String,CarTrack> entry:carTracks.entrySet()){
            builder.include(entry.getValue().lastLatLng);
        }
        for (LatLonPoint latLonPoint:routePoints){
            builder.include(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()));
        }
        int dx = DensityUtil.dpToPx(getContext(), right);
        int dy = DensityUtil.dpToPx(getContext(), bottom);
        if (builder.build().northeast != null) {
            // If the box spans less than 0.000005 degrees of latitude or of longitude, for example
            // a single car alone, a bounds fit would be degenerate. The camera then zooms to level
            // 17 at the northeast corner instead.
            if (builder.build().northeast.latitude - builder.build().southwest.latitude < 0.000005 || builder.build().northeast.longitude - builder.build().southwest.longitude < 0.000005) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(builder.build().northeast, 17));
            } else {
                // Example at density 2 with fitMapBounds(100, 150): base padding 150 px; dx 200
                // and dy 300 become 275 and 375 px in the last two padding arguments.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), boundsPaddingPx, boundsPaddingPx, dx + boundsPaddingPx / 2, dy + boundsPaddingPx / 2));
            }
        }
    }

    /**
     *    显示始发之点和目的之点
     * @param from
     * @param to
     */
    @Override
    public void showStartEndMarkers(RoutePoint from, RoutePoint to) {
        // Plain markers without bubbles. Any drawn route overlay is dropped, and the endpoints are
        // stored for later showOrderInfo route requests.
        addMarker(from, false);
        addMarker(to, false);
        if (routeOverlay != null) {
            routeOverlay.clear();
            routeOverlay = null;
        }
        pickupLatLng = from.getLocation();
        destLatLng = to.getLocation();
    }

    /**
     *   地图钉恢复到地图中心
     */
    @Override
    public void resetMapNail() {
        // Removing the 200 dp bottom margin lets the nail box fill the map again. moveCamera runs
        // at once, before the posted centerMap, and re-targets the current centre at zoom 17.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        mLlMapNail.setLayoutParams(params);
        mMapView.post(this::centerMap);
        moveCamera(aMap.getCameraPosition().target);
    }

    @Override
    public void setMapNailVisible(boolean visible) {
        mLlMapNail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示头像，到地图上
     */
    @Override
    public void showUserAvatar(String url) {
        // The avatar is circle-cropped and used as the location-layer icon. A failed load restores
        // the default location icon.
        ImageRequestBuilder.with(getContext()).load(url).dontAnimate().transform(new CircleCropTransform(getContext())).into(new ImageTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                locationStyle.myLocationIcon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_current_location));
                aMap.setMyLocationStyle(locationStyle);
            }

            @Override
            public void onResourceReady(Bitmap resource, DrawableTransition<? super Bitmap> transition) {
                locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.cropCircle(getActivity(), resource)));
                aMap.setMyLocationStyle(locationStyle);
            }
        });

    }

    /**
     * 提示在此上车
     */
    @Override
    public void showGetOnHereTip() {
        mTvMapNail.setVisibility(View.VISIBLE);
        mTvMapNail.setText(R.string.get_on_the_car_here);
        mTvMapNail.setTextColor(getColorValue(R.color.text_primary));
    }

    /**
     * 提示附近没有可用车辆
     */
    @Override
    public void showNoCarNearbyTip() {
        mTvMapNail.setVisibility(View.VISIBLE);
        mTvMapNail.setText(R.string.no_car_available_nearby);
        mTvMapNail.setTextColor(getColorValue(R.color.aid_minor));
    }

    /**
     *  提示城市未开通
     */
    @Override
    public void showCityNotOpenTip() {
        mTvMapNail.setVisibility(View.VISIBLE);
        mTvMapNail.setText(R.string.city_not_open);
        mTvMapNail.setTextColor(getColorValue(R.color.aid_minor));
    }

    @Override
    public void addCar(CarVO vo) {
        if (vo == null) {
            Logger.log("MapFragment#addCar(): vo == null");
            return;
        }
        // An existing marker for the same driver is torn down and removed with its track, so
        // adding a car twice replaces it.
        if (carMarkers.containsKey(vo.getDriverUuid())) {
            carMarkers.get(vo.getDriverUuid()).destroy();
            removeCar(vo.getDriverUuid());
        }
        // The field is overwritten with the latest car's type icon. moveCar uses it for every car
        // it updates, and showAds uses it as placeholder and error image.
        carIconRes = getCarIconRes(vo.getTripType());
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        // A car icon bitmap held by the presenter, set from showAds, replaces the per-type car
        // icon.
        smoothMarker.setDescriptor(presenter.getCarIcon() != null ? BitmapDescriptorFactory.fromBitmap(presenter.getCarIcon()) : BitmapDescriptorFactory.fromResource(carIconRes));
        List<LatLng> latLngList = new ArrayList<>();
        // A single point places the marker with no movement. The heading is random because there
        // is no previous point to derive a direction from.
        latLngList.add(vo.getLocation());
        smoothMarker.setPoints(latLngList);
        smoothMarker.setRotate(randomFloat(0, 360));
        smoothMarker.getMarker().setClickable(false);
        // Only a MarkerInfo car opens a bubble, and only when its mode shows one.
        if (vo instanceof MarkerInfo) {
            if (((MarkerInfo) vo).getDisplayMode() != MarkerInfo.DisplayMode.SHOW_CAR_NO_BUBBLE) {
                smoothMarker.getMarker().showInfoWindow();
            } else {
                smoothMarker.getMarker().hideInfoWindow();
            }
        }
        smoothMarker.getMarker().setObject(vo);
        carMarkers.put(vo.getDriverUuid(), smoothMarker);
        // A fresh track has lastUpdateMillis 0 until showNearbyCars stamps it.
        carTracks.put(vo.getDriverUuid(), new CarTrack(vo.getLocation()));

    }

    @Override
    public void raiseMapNail() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 200 dp bottom margin lifts the nail box. centerMapAboveNail then moves the map's
        // centre point up to match once layout has run.
        params.setMargins(0, 0, 0, DensityUtil.dpToPx(getContext(), 200));
        mLlMapNail.setLayoutParams(params);
        mMapView.post(this::centerMapAboveNail);
        moveCamera(aMap.getCameraPosition().target);
    }

    /**
     *  移动车辆，或者添加车辆
     * @param vo
     */
    @Override
    public void moveCar(CarVO vo) {
        // A driver not yet on the map is delegated to addCar and is not animated.
        if (vo == null) {
            Logger.log("MapFragment#moveCar(): vo == null");
            return;
        }
        if (!carMarkers.containsKey(vo.getDriverUuid())) {
            addCar(vo);
            return;
        }
//        再次验证carMarkers是否含有uuid
        if (carMarkers.containsKey(vo.getDriverUuid())) {
            SmoothMoveMarker smoothMarker = carMarkers.get(vo.getDriverUuid());
            // The icon is re-applied on each move: the ad bitmap if the presenter holds one,
            // otherwise the icon of the last added car type.
            smoothMarker.setDescriptor(presenter.getCarIcon() != null ? BitmapDescriptorFactory.fromBitmap(presenter.getCarIcon()) : BitmapDescriptorFactory.fromResource(carIconRes));
            List<LatLng> latLngList = new ArrayList<>();
            // The track is assumed non-null because carMarkers and carTracks always gain and lose
            // a uuid together: addCar puts both, while removeCar and removeAllCars remove
            // both.
            CarTrack lastCarTrack = carTracks.get(vo.getDriverUuid());
            LatLng lastpoint = lastCarTrack.lastLatLng;
            LatLng latLng = vo.getLocation();
            // A move of under 1 metre counts as standing still. Only the bubble and the marker's
            // object are refreshed; there is no animation and the track is unchanged.
            float dis = AMapUtils.calculateLineDistance(lastpoint, latLng);
            if (dis < 1) {
                if (vo instanceof MarkerInfo) {
                    if (((MarkerInfo) vo).getDisplayMode() != MarkerInfo.DisplayMode.SHOW_CAR_NO_BUBBLE) {
                        smoothMarker.getMarker().showInfoWindow();
                    } else {
                        smoothMarker.getMarker().hideInfoWindow();
                    }
                }
                smoothMarker.getMarker().setObject(vo);
                return;
            }
            // The 16 points for i = 0..15 run linearly in latitude and longitude. Example: from
            // latitude 30.0000 to 30.0015 each step adds 0.0001, and i = 15 lands exactly on the
            // new location.
            final int segment = 15;
            for (int i = 0; i <= segment; ++i) {
                double dX = lastpoint.latitude + (latLng.latitude - lastpoint.latitude) * i / segment;
                double dY = lastpoint.longitude + (latLng.longitude - lastpoint.longitude) * i / segment;
                latLngList.add(new LatLng(dX, dY));
            }
//            设置点集
            smoothMarker.setPoints(latLngList);
//            设置总时间
            smoothMarker.setTotalDuration(segment);
            // Setting the new CarVO as object makes the next showInfoWindow rebuild the bubble
            // from current fields.
            smoothMarker.getMarker().setObject(vo);
            smoothMarker.startSmoothMove();     //开始移动。
//            重新放入CarTrack
            lastCarTrack.lastLatLng = vo.getLocation();
            carTracks.put(vo.getDriverUuid(), lastCarTrack);
        }
    }

    @Override
    public Marker addMarker(RoutePoint locationVO, boolean showBubble) {
        return addBubbleMarker(locationVO, showBubble);
    }

    @Override
    public void clearMarkers() {
        // Clears both endpoint markers, the route overlay and its points. Cars and the stored
        // endpoint coordinates stay.
        removePointMarkers(RoutePoint.PointType.ORIGIN);
        removePointMarkers(RoutePoint.PointType.DEST);
        if (routeOverlay != null) {
            routeOverlay.clear();
            routeOverlay = null;
        }
        routePoints.clear();
    }


    @Override
    public void moveMapCenter(LatLng latLng, boolean isCurrentLocation) {
        // Only moves that are not to the user's own location are kept from being posted back as a
        // map centre.
        skipNextCameraChange = !isCurrentLocation;
        moveCamera(latLng);
    }

    @Override
    public void removeAllCars() {
        // Each smooth marker's map marker is removed, then both maps are emptied together so they
        // stay in step.
        for (Map.Entry<String,SmoothMoveMarker> entry : carMarkers.entrySet()){
            entry.getValue().getMarker().remove();
        }
        carMarkers.clear();
        carTracks.clear();
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        moveCamera(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }

    /**
     *   画路线到地图上
     * @param driveRouteResult
     */
    @Override
    public void drawDriveRoute(DriveRouteResult driveRouteResult) {
        // Only the first path is drawn. Any previous overlay is cleared before the new one
        // replaces it.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        if (routeOverlay != null) {
            routeOverlay.clear();
        }
        LatLonPoint startLP = driveRouteResult.getStartPos();
        LatLonPoint endLP   = driveRouteResult.getTargetPos();
        LatLng startLatLng = new LatLng(startLP.getLatitude(), startLP.getLongitude());
        LatLng endLp = new LatLng(endLP.getLatitude(), endLP.getLongitude());
        // The overlay runs between the search's own start and target positions, not the stored
        // pickup and destination fields.
        routeOverlay = new RouteOverlay(aMap, drivePath, startLatLng, endLp,null);
        routeOverlay.show();
        // routePoints is rebuilt from the TMC polylines of every step. Here it only feeds the
        // camera bounds in fitMapBounds.
        routePoints.clear();

        for (DriveStep driveStep : drivePath.getSteps()) {
            for (TMC tmc : driveStep.getTMCs()) {
                routePoints.addAll(tmc.getPolyline());
            }
        }

        // Distance and ETA are kept only in the two route modes; other modes zero them. Example:
        // duration 1250 s gives (int) 1250 / 60 = 20 minutes, and 4560 m gives 4.56 km. The bubble
        // shows them the next time getInfoWindow rebuilds it.
        if (bubbleMode == MarkerInfo.DisplayMode.SHOW_ROUTE_DISTANCE_AND_TIME || bubbleMode == MarkerInfo.DisplayMode.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY) {
            float time = drivePath.getDuration();
            double distance = drivePath.getDistance() / 1000.0;

            distanceKm = distance;
            etaMinutes = (int) time / 60;
        } else {
            etaMinutes = 0;
            distanceKm = 0;
        }
    }

    /**
     *    隐藏线路之法
     */
    @Override
    public void hideRouteLine() {
        // Clearing the stored points makes later showOrderInfo route requests to them stop at
        // routeSearchAndShow's null check.
        orderStartLatLng = null;
        pickupLatLng = null;
        destLatLng = null;
        if (routeOverlay != null) {
            routeOverlay.clear();
            routeOverlay = null;
        }
        routePoints.clear();
    }

    /**
     * 显示乘客路线
     */
    @Override
    public void showPassengerRoute(RoutePoint passengerFrom, RoutePoint passengerTo) {
        // Plain markers at both ends. The ends are stored for later showOrderInfo requests, and
        // the route between them is requested.
        addMarker(passengerFrom, false);
        addMarker(passengerTo, false);
        pickupLatLng = passengerFrom.getLocation();
        destLatLng = passengerTo.getLocation();
        routeSearchAndShow(passengerFrom.getLocation(),passengerTo.getLocation());
    }

    @Override
    public void onUserInfoError() {
        // Falls back to the default location icon on the shared style.
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_current_location));
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     *   显示可用的车 ，并更新他们的位置状态，
     * @param cars
     */
    @Override
    public void showNearbyCars(List<CarVO> cars) {
        // The whole batch shares one timestamp. Each listed car is moved or added, then stamped.
        // Example: a batch with A and B leaves C holding the older stamp, so C is removed; an
        // empty list removes every car.
        long createTime = System.currentTimeMillis();
        for (CarVO carVO : cars) {
            moveCar(carVO);
//            更新时间
            carTracks.get(carVO.getDriverUuid()).lastUpdateMillis = createTime;
        }
        // Stale keys are collected first, because removeCar removes entries from carTracks, and that
        // cannot happen while carTracks is being iterated.
        List<String> needRemoveKeys = null;
        for (Map.Entry<String, CarTrack> entry : carTracks.entrySet()) {
            if (entry.getValue().lastUpdateMillis != createTime) {
                if (needRemoveKeys == null)
                    needRemoveKeys = new ArrayList<>();
                needRemoveKeys.add(entry.getKey());
            }
        }
        if (needRemoveKeys != null) {
            for (String key : needRemoveKeys) {
                removeCar(key);
            }
        }
    }


    @Override
    public void showAds(List<AdEntity> ads) {
        // Only the first ad image is used, loaded at 35 x 60 dp. When it loads, current car
        // markers switch to it, and the presenter keeps it for cars added later. A null or empty
        // list clears the car icon; an empty image URL changes nothing.
        if (ads != null && !ads.isEmpty()) {
            if (!TextUtils.isEmpty(ads.get(0).getImg())) {

                ImageRequestBuilder.with(getActivity())
                        .load(ads.get(0).getImg())
                        .dontAnimate()
                        .placeholder(carIconRes)
                        .error(carIconRes)
                        .into(new ImageTarget<Bitmap>(DensityUtil.dpToPx(getActivity(), 35), DensityUtil.dpToPx(getActivity(), 60)) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, DrawableTransition transition) {
                                carIconBitmap = bitmap;
                                for (Map.Entry<String, SmoothMoveMarker> entry : carMarkers.entrySet()) {
                                    entry.getValue().setDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap));
                                }
                                presenter.setCarIcon(carIconBitmap);
                            }
                        });
            }
        } else {
            presenter.setCarIcon(null);
        }
    }

    /**
     *  移除指定司机的车辆标记
     * @param driverUuid
     */
    @Override
    public void removeCar(String driverUuid) {
        if (carMarkers.containsKey(driverUuid)) {
            SmoothMoveMarker marker = carMarkers.get(driverUuid);
            carMarkers.remove(driverUuid);
            carTracks.remove(driverUuid);
            if (marker != null)
                marker.getMarker().remove();
        }
    }

    @Override
    public void removePointMarkers(RoutePoint.PointType type) {
        // Matches are collected first, because removeBubbleMarker deletes from pointMarkers, which
        // cannot change while its key set is being iterated.
        List<RoutePoint> removes = null;
        for (RoutePoint routePoint : pointMarkers.keySet()) {
            if (routePoint.getType() == type) {
                if (removes == null) {
                    removes = new ArrayList<>();
                }
                removes.add(routePoint);
            }
        }
        if (removes != null) {
            for (RoutePoint pt : removes) {
                removeBubbleMarker(pt);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the injection component from the app component and a view module wrapping this
        // fragment, then injects this fragment before any view exists.
        MapFragmentComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setViewModule(new MapViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        // Views are bound before initMap, which calls mMapView. initMap runs before
        // initMapListeners, which needs aMap.
        ButterKnife.bind(this, rootView);
        initMap(savedInstanceState);
        initMapListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending move-and-fit before the map is destroyed.
        if (orderInfoTimer != null) orderInfoTimer.unsubscribe();
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presenter work is tied to the resumed state: onResume starts it and onPause calls its
        // onDestroy.
        presenter.onDestroy();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Holds the two TextViews of a bubble_car_location view. ButterKnife.bind in the constructor
     * fills them through MapFragment$DriverBubbleHolder_ViewBinding and throws if an id is
     * missing.
     */
    static class DriverBubbleHolder {

        View view;

        @BindView(R.id.tv_bubble_money) TextView mTvBubbleMoney;
        @BindView(R.id.tv_bubble_info) TextView mTvBubbleInfo;

        DriverBubbleHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
