/*
 * Declares the map screen operations that MapPresenter drives; each is called by it, most from one
 * case of its onMapEvent switch keyed by bus event code, while moveMapCenter, showUserAvatar,
 * onUserInfoError, showAds and drawDriveRoute receive the results of the presenter's own requests.
 */
package com.teldevia.passenger.module.map;

import mvp.BaseView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.route.DriveRouteResult;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.MarkerInfo;
import com.teldevia.passenger.module.vo.RoutePoint;
import com.teldevia.view.admanager.AdEntity;

import java.util.List;

public interface MapContractView extends BaseView<Object>
{
	void showOrderRoute(RoutePoint start, RoutePoint end);

	void showOrderInfo(MarkerInfo markerInfo);

	/**
	 * Both paddings come from one bus event: the right from its data, the bottom from its extra.
	 */
	void fitMapBounds(int rightDp, int bottomDp);

	void showStartEndMarkers(RoutePoint start, RoutePoint end);

	void resetMapNail();

	void setMapNailVisible(boolean visible);

	void showUserAvatar(String face);

	void showNoCarNearbyTip();

	void addCar(CarVO car);

	void raiseMapNail();

	void moveCar(CarVO car);

	/**
	 * showBubble is false when the triggering event carried no extra value.
	 */
	Marker addMarker(RoutePoint point, boolean showBubble);

	void clearMarkers();

	/**
	 * MapPresenter passes true in every shown call, both for event 101 and for the restored or
	 * default center in onStart.
	 */
	void moveMapCenter(LatLng latLng, boolean animate);

	void removeAllCars();

	/**
	 * May receive null: event 106 forwards a null location, only skipping the save of the last
	 * center.
	 */
	void showLocation(AMapLocation location);

	void drawDriveRoute(DriveRouteResult result);

	void hideRouteLine();

	void showPassengerRoute(RoutePoint start, RoutePoint end);

	void onUserInfoError();

	/**
	 * Event 114 drops a null list before calling this, but an empty list still arrives.
	 */
	void showNearbyCars(List<CarVO> cars);

	void showAds(List<AdEntity> ads);

	void removeCar(String driverUuid);

	void removePointMarkers(RoutePoint.PointType pointType);

	void showCityNotOpenTip();

	void showGetOnHereTip();
}
