/*
 * Drives the map view from three sources: requests started in onStart (the last map center, the
 * user's avatar, and ads for the current car category), bus events handled on the main thread by
 * onMapEvent and onUIEvent, and calls from the view such as requestRoute and postMapCenter. A
 * bitmap held by the AmapLocationManager gates loadCarIcon, and setCarIcon and getCarIcon write
 * and read it. Requests go into compositeDisposable; onStart registers with the default EventBus
 * and onDestroy unregisters.
 */
package com.teldevia.passenger.module.map;

import android.graphics.Bitmap;

import account.AccountManager;
import address.AddressRepository;
import event.BusEvent;
import event.UiEvent;
import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import log.Logger;
import passenger.order.OrderManager;
import passenger.PassengerRepository;
import app.ride.CarType;
import app.ride.ServiceConfig;
import util.SchedulerProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.MarkerInfo;
import com.teldevia.passenger.module.vo.RoutePoint;

import java.util.List;

import rx.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenter extends BasePresenter
{
  private final MapContractView view;
  private final AddressRepository locationRepository;
  private final AccountManager userRepository;
  private final PassengerRepository nearbyRepository;
  private final OrderManager orderRepository;
  /**
   * Supplies the bitmap cache, the ad code and route search; onDestroy releases it.
   */
  private final AmapLocationManager locationManager;

  public MapPresenter(MapContractView view, AddressRepository addressRepository, AccountManager accountManager, PassengerRepository passengerRepository, OrderManager orderManager, AmapLocationManager locationManager)
  {
    this.view = view;
    this.locationRepository = addressRepository;
    this.userRepository = accountManager;
    this.nearbyRepository = passengerRepository;
    this.orderRepository = orderManager;
    this.locationManager = locationManager;
  }

  /**
   * Clearing the bitmap keeps loadCarIcon willing to fetch again on its next call.
   */
  private void onCarIconError(Throwable throwable)
  {
    setCarIcon(null);
    Logger.error(throwable);
  }

  private void onCenterChanged(LatLng latLng)
  {
    this.view.moveMapCenter(latLng, true);
  }

  private void onCenterError(Throwable throwable)
  {
    // Reached when the last center is missing, which onStart turns into an error, or when its load
    // fails; the map then animates to ServiceConfig.defaultLocation.
    this.view.moveMapCenter(ServiceConfig.defaultLocation, true);
  }

  private void onUserLoaded(PassengerEntity passengerEntity)
  {
    this.view.showUserAvatar(passengerEntity.getFace());
  }

  private void onUserError(Throwable throwable)
  {
    // Covers both a failed load and an empty result, which onStart turns into an error.
    this.view.onUserInfoError();
  }

  @Override
  public void onStart()
  {
    // The saved center is only restored while the presenter is active; an empty result becomes an
    // error so the view still gets the default location.
    if (this.active)
      compositeDisposable.add(this.locationRepository.getLastCenter().compose(SchedulerProvider.applySchedulers()).switchIfEmpty(Observable.error(new Throwable("No last camera center"))).subscribe(this::onCenterChanged, this::onCenterError));
    // Uses the order manager's current car category; skipped inside loadCarIcon if a bitmap is
    // already cached.
    loadCarIcon(CarType.toCode(this.orderRepository.getCarCategory()));
    compositeDisposable.add(this.userRepository.getUserInfo().compose(SchedulerProvider.applySchedulers()).switchIfEmpty(Observable.error(new Throwable("No user information"))).subscribe(this::onUserLoaded, this::onUserError));
    // onStart and onDestroy must alternate: a second onStart without onDestroy makes EventBus
    // throw, since one subscriber can be registered only once.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    this.locationManager.release();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Does nothing while a bitmap is cached. Call setCarIcon(null) first to force a reload, as
   * onUIEvent does.
   */
  public void loadCarIcon(Integer carTypeCode)
  {
    // The ad code and car type code go to getAds with a fixed 6; results go straight to showAds,
    // and a failure clears the bitmap through onCarIconError.
    if (this.locationManager.getBitmap() == null)
      compositeDisposable.add(this.nearbyRepository.getAds(this.locationManager.getAdCode(), carTypeCode, 6).compose(SchedulerProvider.applySchedulers()).subscribe(this.view::showAds, this::onCarIconError));
  }

  public Bitmap getCarIcon()
  {
    return this.locationManager.getBitmap();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMapEvent(BusEvent event)
  {
    // Each case casts data and extra to the type its view method expects, so a payload of another
    // type throws ClassCastException on the main thread. Codes not listed, such as 1001 from
    // postMapCenter, fall to default and are ignored.
    switch (event.code) {
      case 101: {
        LatLng latLng = (LatLng) event.data;
        // Saved before moving, so a later onStart while active restores this center.
        this.locationRepository.saveLastCenter(latLng);
        this.view.moveMapCenter(latLng, true);
        break;
      }
      case 102:
        // A null padding here fails when it is unboxed.
        this.view.fitMapBounds((Integer) event.data, (Integer) event.extra);
        break;
      case 103: {
        RoutePoint routePoint = (RoutePoint) event.data;
        Object extra = event.extra;
        // Trace: extra null gives false, Boolean.FALSE gives false, Boolean.TRUE gives true; an
        // extra of another type throws on the cast.
        boolean showBubble = false;
        if ((extra != null) && ((Boolean) extra).booleanValue())
          showBubble = true;
        this.view.addMarker(routePoint, showBubble);
        break;
      }
      case 104: {
        RoutePoint.PointType pointType = (RoutePoint.PointType) event.data;
        this.view.removePointMarkers(pointType);
        break;
      }
      case 105:
        this.view.setMapNailVisible((Boolean) event.data);
        break;
      case 106: {
        AMapLocation location = (AMapLocation) event.data;
        // A null location skips the save but is still passed to showLocation.
        if (location != null)
          this.locationRepository.saveLastCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        this.view.showLocation(location);
        break;
      }
      case 110: {
        MarkerInfo markerInfo = (MarkerInfo) event.data;
        this.view.showOrderInfo(markerInfo);
        break;
      }
      case 111:
        this.view.addCar((CarVO) event.data);
        break;
      case 112:
        this.view.moveCar((CarVO) event.data);
        break;
      case 113:
        this.view.removeCar((String) event.data);
        break;
      case 114: {
        List cars = (List) event.data;
        // A null list is dropped; a non-null one, even empty, reaches showNearbyCars.
        if (cars != null)
          this.view.showNearbyCars(cars);
        break;
      }
      case 115:
        this.view.removeAllCars();
        break;
      case 200:
        this.view.showGetOnHereTip();
        break;
      case 201:
        this.view.showCityNotOpenTip();
        break;
      case 202:
        this.view.showNoCarNearbyTip();
        break;
      case 300: {
        RoutePoint start = (RoutePoint) event.data;
        // For 300, 302 and 304 data is the start point and extra the end point; neither is
        // null-checked here.
        RoutePoint end = (RoutePoint) event.extra;
        this.view.showOrderRoute(start, end);
        break;
      }
      case 301:
        this.view.clearMarkers();
        break;
      case 302: {
        RoutePoint start = (RoutePoint) event.data;
        RoutePoint end = (RoutePoint) event.extra;
        this.view.showPassengerRoute(start, end);
        break;
      }
      case 303:
        this.view.hideRouteLine();
        break;
      case 304: {
        RoutePoint start = (RoutePoint) event.data;
        RoutePoint end = (RoutePoint) event.extra;
        this.view.showStartEndMarkers(start, end);
        break;
      }
      case 305:
        this.view.resetMapNail();
        break;
      case 306:
        this.view.raiseMapNail();
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUIEvent(UiEvent event)
  {
    // The cached bitmap is cleared first; otherwise loadCarIcon would skip the fetch for the new
    // car type.
    if (event.code == 2)
    {
      setCarIcon(null);
      loadCarIcon(CarType.toCode((CarType) event.data));
    }
  }

  public void postMapCenter(LatLng latLng)
  {
    // Code 1001 reaches every BusEvent subscriber; onMapEvent here has no case for it.
    EventBus.getDefault().post(new BusEvent(1001, latLng));
  }

  public void requestRoute(LatLonPoint from, LatLonPoint to)
  {
    // The route result goes to drawDriveRoute; a failure is only logged and the view is not told.
    compositeDisposable.add(this.locationManager.searchDriveRoute(from, to).compose(SchedulerProvider.applySchedulers()).subscribe(this.view::drawDriveRoute, Logger::error));
  }

  public void setCarIcon(Bitmap bitmap)
  {
    // Writes the bitmap that loadCarIcon checks; null makes its next call fetch again.
    this.locationManager.setBitmap(bitmap);
  }
}
