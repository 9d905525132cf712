/*
 * Drives the booking panel on the special-car home screen: a collapsible departure-time row plus
 * origin and destination address fields. The fragment and presenter push state in through
 * showAddress, showCityClosed, setTime, setExpanded and setVisible, and clicks go back out through
 * onClickHome, which opens a date-time picker or the address search screen. cityStatus, set by
 * showAddress and showCityClosed, gates both address clicks. The destination search also needs
 * selectedAddress, which only a successful showAddress sets. ButterKnife binds the views in the
 * constructor, so the annotated fields are usable only after it runs.
 */
package com.teldevia.passenger.module.home.special;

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

import app.icons.IconDrawable;
import font.IconFont;
import app.ride.CarType;
import app.ride.CityStatus;
import app.ride.PlaceType;
import util.DensityUtil;
import util.IconBuilder;
import util.TimeFormatter;

public class SpecialBookingHolder {
  private final View root;
  private final SpecialHomePresenter presenter;
  private final SpecialFragment host;

  /**
   * Pixel height the time row expands to, converted once from 48.5dp; at density 2.0 this is 97
   * px.
   */
  private final int timeRowHeight;
  @BindView(R.id.ll_home_time) LinearLayout mLlHomeTime;
  @BindView(R.id.tv_home_time) TextView mTvTaxiHomeTime;
  @BindView(R.id.tv_home_origin_address) TextView mTvTaxiHomeOriginAddress;
  @BindView(R.id.tv_home_dest_address) TextView mTvTaxiHomeDestAddress;

  /**
   * Holds the target state of the latest setExpanded call, not whether its animation has finished.
   */
  private boolean expanded = false;
  private ValueAnimator timeRowAnimator;
  /**
   * Last chosen departure time, handed to the picker as its starting value; stays 0 until setTime
   * or a pick.
   */
  private long selectedTime;
  private AddressVO selectedAddress;
  /**
   * Starts open so address clicks work before any location result arrives.
   */
  private CityStatus cityStatus = CityStatus.CITY_OPEN;

  public SpecialBookingHolder(View root, SpecialHomePresenter presenter, SpecialFragment host) {
    this.root = root;
    this.presenter = presenter;
    this.host = host;

    ButterKnife.bind(this, root);

    IconDrawable icon =
        IconBuilder.create(false, IconFont.IconName.txi_shouye_time).color(R.color.icon_light).size(11)
            .build(host.getContext());
    mTvTaxiHomeTime.setCompoundDrawablesRelative(icon, null, null, null);

    // The row starts collapsed at height 0; setExpanded animates from whatever height the params
    // hold.
    timeRowHeight = DensityUtil.dpToPx(host.getContext(), 48.5f);
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    params.height = 0;
    mLlHomeTime.setLayoutParams(params);
  }

  /**
   * Picker callback: stores the time so the next picker opens on it, and reports it to the
   * presenter. The label text changes only through setTime.
   */
  private void onTimeSelected(long time) {
    selectedTime = time;
    presenter.onDepartTimeChanged(time);
  }

  @OnClick(value = {R.id.ll_home_time, R.id.tv_home_origin_address, R.id.tv_home_dest_address})
  public void onClickHome(View view) {
    switch (view.getId()) {
      case R.id.ll_home_time:
        new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time),
            selectedTime, this::onTimeSelected)
            .show();
        break;
      case R.id.tv_home_origin_address:
        // A failed location is checked before a closed city, so each case shows its own toast and
        // no search screen opens.
        if (cityStatus == CityStatus.CITY_FAILED) {
          host.showToastRes(R.string.no_car_available_nearby);
        } else if (cityStatus == CityStatus.CITY_CLOSED) {
          host.showToastRes(R.string.city_not_open);
        } else {
          // 进入搜地址页
          SelectAddressActivity.start(host.getContext(), PlaceType.ORIGIN, CarType.SPECIAL);
        }
        break;
      case R.id.tv_home_dest_address:
        if (cityStatus == CityStatus.CITY_FAILED) {
          host.showToastRes(R.string.no_car_available_nearby);
        } else if (cityStatus == CityStatus.CITY_CLOSED) {
          host.showToastRes(R.string.city_not_open);
        } else {
          // The destination search is scoped to the origin's city, so an origin must have been
          // picked first.
          if (selectedAddress != null) {
            SelectAddressActivity.startWithCity(host.getContext(), PlaceType.DESTINATION,
                selectedAddress.getCity());
          } else {
            host.showToastRes(R.string.please_select_starting_point);
          }
        }
        break;
    }
  }

  /**
   * Each frame writes the animated int height back through the layout params, which makes the row
   * lay out again.
   */
  private void onExpandUpdate(ValueAnimator animation) {
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    params.height = (int) animation.getAnimatedValue();
    mLlHomeTime.setLayoutParams(params);
  }

  private void onCollapseUpdate(ValueAnimator animation) {
    ViewGroup.LayoutParams params = mLlHomeTime.getLayoutParams();
    params.height = (int) animation.getAnimatedValue();
    mLlHomeTime.setLayoutParams(params);
  }

  boolean isVisible() {
    return root.getVisibility() == View.VISIBLE;
  }

  void setExpanded(boolean expand) {
    // A repeated call with the same value is ignored, so an animation in flight is not restarted.
    if (expanded == expand) return;

    // Cancelling first lets the new animation start from the height reached so far: collapsing
    // halfway through an expand at density 2.0 goes from about 48 px down to 0 rather than
    // jumping.
    if (timeRowAnimator != null) {
      timeRowAnimator.cancel();
    }
    int currentHeight = mLlHomeTime.getLayoutParams().height;
    ValueAnimator anim;
    if (expand) {
      anim = ValueAnimator.ofInt(currentHeight, timeRowHeight);
      anim.addUpdateListener(this::onExpandUpdate);
    } else {
      anim = ValueAnimator.ofInt(currentHeight, 0);
      anim.addUpdateListener(this::onCollapseUpdate);
    }
    timeRowAnimator = anim;
    anim.start();

    expanded = expand;
  }

  void setTime(long time) {
    selectedTime = time;
    mTvTaxiHomeTime.setText(TimeFormatter.format(time));
  }

  void showCityClosed() {
    cityStatus = CityStatus.CITY_CLOSED;
    mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
    mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
  }

  /**
   * A null address means locating failed. The status becomes failed and the old selectedAddress is
   * kept, but the failed status blocks both address clicks. A real address also starts nearby
   * polling at its coordinates.
   */
  void showAddress(AddressVO address) {
    if (address == null) {
      cityStatus = CityStatus.CITY_FAILED;
      mTvTaxiHomeOriginAddress.setText(R.string.current_position);
      mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);
    } else {
      selectedAddress = address;
      cityStatus = CityStatus.CITY_OPEN;

      mTvTaxiHomeOriginAddress.setText(address.getTitle());
      mTvTaxiHomeDestAddress.setHint(R.string.hint_dest_address);

      presenter.startNearbyPolling(address.getLng(), address.getLat());
    }
  }

  /**
   * GONE frees the layout space; isVisible reads the same root view.
   */
  void setVisible(boolean show) {
    root.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
