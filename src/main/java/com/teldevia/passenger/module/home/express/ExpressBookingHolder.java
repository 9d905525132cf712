/*
 * Controls the express booking panel on the home screen: it shows the origin address, a
 * destination hint and a departure-time row, and opens address selection or a date-time picker on
 * tap. City data comes in through showCityInfo and showCityClosed, and the resulting cityState
 * decides whether a tap opens SelectAddressActivity or shows a toast. The time row starts at
 * height zero and setExpanded animates its layout height between zero and 48.5 dp. A chosen time
 * is kept locally and forwarded to the presenter, which is also asked for a nearby refresh
 * whenever a non-null city arrives.
 */
package com.teldevia.passenger.module.home.express;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;

import app.ride.CityStatus;
import app.ride.PlaceType;
import app.ride.CarType;

import font.IconFont;

import util.DensityUtil;
import util.IconBuilder;
import util.TimeFormatter;

import app.icons.IconDrawable;

public class ExpressBookingHolder {
  @BindView(R.id.ll_home_time)
  LinearLayout mLlHomeTime;

  @BindView(R.id.tv_home_time)
  TextView mTvTaxiHomeTime;

  @BindView(R.id.tv_home_origin_address)
  TextView mTvTaxiHomeOriginAddress;

  @BindView(R.id.tv_home_dest_address)
  TextView mTvTaxiHomeDestAddress;

  private final View view;

  private final ExpressHomePresenter presenter;

  private final ExpressHomeFragment host;

  /**
   * Pixel height of the expanded time row, converted once from 48.5 dp; at density 2.0 that is
   * about 97 px.
   */
  private final int expandedHeight;

  /**
   * Tracks the requested state rather than the animation, so it flips at once while the row is
   * still moving.
   */
  private boolean expanded;
  /**
   * Kept so a later setExpanded call can cancel an animation that is still running.
   */
  private ValueAnimator timeRowAnimator;

  private AddressVO cityInfo;

  /**
   * Starts as open, so before any city arrives the destination tap falls through to the
   * please-select-starting-point toast because cityInfo is still null.
   */
  private CityStatus cityState = CityStatus.CITY_OPEN;

  /**
   * Initial value offered by the picker; zero until showTime or a picker choice sets it.
   */
  private long selectedTime;

  public ExpressBookingHolder(View view, ExpressHomePresenter presenter,
      ExpressHomeFragment host) {
    this.expanded = false;
    this.view = view;
    this.presenter = presenter;
    this.host = host;
    // Binding must run before the code below, which reads the bound views.
    ButterKnife.bind(this, view);

    IconDrawable drawable = IconBuilder.create(false, IconFont.IconName.txi_shouye_time)
        .color(R.color.icon_light)
        .size(11)
        .build(host.getContext());
    mTvTaxiHomeTime.setCompoundDrawablesRelative(drawable, null, null, null);
    this.expandedHeight = DensityUtil.dpToPx(host.getContext(), 48.5f);
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    // Collapsed start, matching expanded being false.
    params.height = 0;
    mLlHomeTime.setLayoutParams(params);
  }

  private void onTimeSelected(long time) {
    selectedTime = time;
    // The label is not changed here; only showTime sets the displayed text.
    presenter.setDepartTime(time);
  }

  /**
   * Writes each animated frame into the row's layout height; the value is an Integer because the
   * animator is built with ofInt.
   */
  private void applyExpandFrame(ValueAnimator value) {
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    params.height = (int) value.getAnimatedValue();
    mLlHomeTime.setLayoutParams(params);
  }

  /**
   * Same frame handling as applyExpandFrame, attached for the collapse direction.
   */
  private void applyCollapseFrame(ValueAnimator value) {
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    params.height = (int) value.getAnimatedValue();
    mLlHomeTime.setLayoutParams(params);
  }

  boolean isVisible() {
    return view.getVisibility() == View.VISIBLE;
  }

  void setExpanded(boolean expanded) {
    // A repeated call with the same value does nothing, so a running animation is not restarted.
    if (this.expanded == expanded) {
      return;
    }
    if (timeRowAnimator != null) {
      timeRowAnimator.cancel();
    }
    // Starting from the current height lets a reversal continue from where the cancelled animation
    // stopped, for example collapsing from 40 px instead of jumping to 97.
    int currentHeight = mLlHomeTime.getLayoutParams().height;
    ValueAnimator animator;
    if (expanded) {
      animator = ValueAnimator.ofInt(currentHeight, expandedHeight);
      animator.addUpdateListener(this::applyExpandFrame);
      animator.start();
    } else {
      animator = ValueAnimator.ofInt(currentHeight, 0);
      animator.addUpdateListener(this::applyCollapseFrame);
      animator.start();
    }
    timeRowAnimator = animator;
    this.expanded = expanded;
  }

  void showTime(long timestamp) {
    selectedTime = timestamp;
    mTvTaxiHomeTime.setText(TimeFormatter.format(timestamp));
  }

  /**
   * Blocks both address taps with a toast until a later non-null showCityInfo sets the state back
   * to open.
   */
  void showCityClosed() {
    cityState = CityStatus.CITY_CLOSED;
    mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
    mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
  }

  void showCityInfo(AddressVO cityInfo) {
    // A null city marks the state failed and skips the nearby refresh; the earlier cityInfo stays
    // stored, but taps are stopped by the failed state.
    if (cityInfo == null) {
      cityState = CityStatus.CITY_FAILED;
      mTvTaxiHomeOriginAddress.setText(R.string.current_position);
      mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);
      return;
    }

    this.cityInfo = cityInfo;
    cityState = CityStatus.CITY_OPEN;
    mTvTaxiHomeOriginAddress.setText(cityInfo.getTitle());
    mTvTaxiHomeDestAddress.setHint(R.string.hint_dest_address);

    // Each non-null city asks the presenter to start a refresh with that city's coordinates.
    presenter.startNearbyRefresh(cityInfo.getLng(), cityInfo.getLat());
  }

  void setVisible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.ll_home_time,
      R.id.tv_home_dest_address,
      R.id.tv_home_origin_address})
  public void onClickHome(View v) {
    switch (v.getId()) {
      case R.id.tv_home_dest_address:
        if (cityState == CityStatus.CITY_FAILED) {
          host.showToastRes(R.string.no_car_available_nearby);
          return;
        }
        if (cityState == CityStatus.CITY_CLOSED) {
          host.showToastRes(R.string.city_not_open);
          return;
        }
        // Destination selection needs a known city, so an open state with no cityInfo yet prompts
        // for the origin instead.
        if (cityInfo != null) {
          SelectAddressActivity.startWithCity(host.getContext(),
              PlaceType.DESTINATION, cityInfo.getCity());
        } else {
          host.showToastRes(R.string.please_select_starting_point);
        }
        break;
      case R.id.tv_home_origin_address:
        if (cityState == CityStatus.CITY_FAILED) {
          host.showToastRes(R.string.no_car_available_nearby);
          return;
        }
        if (cityState == CityStatus.CITY_CLOSED) {
          host.showToastRes(R.string.city_not_open);
          return;
        }
        // Origin selection does not need a city and always passes CarType.SPECIAL.
        SelectAddressActivity.start(host.getContext(),
            PlaceType.ORIGIN, CarType.SPECIAL);
        break;
      case R.id.ll_home_time:
        // The picker opens at selectedTime and reports the choice through onTimeSelected.
        new DateTimePickerDialog(host.getContext(),
            host.getString(R.string.select_start_time),
            selectedTime,
            this::onTimeSelected)
            .show();
        break;
    }
  }
}
