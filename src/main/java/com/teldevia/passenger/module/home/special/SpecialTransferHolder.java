/*
 * Drives the transfer-booking panel: departure time, origin and destination. It tracks the chosen
 * origin address and a city status. Origin and destination clicks are allowed only when that
 * status permits. showOrigin and showCityClosed update the status and the labels. A valid origin
 * also starts nearby polling through the presenter. A time picked in the picker is stored and
 * forwarded to the presenter. The views are bound by ButterKnife in the constructor, and they must
 * be bound before any other method touches them.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.selectairport.SelectAirportActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;

import app.icons.IconDrawable;

import font.IconFont;

import app.ride.CarType;
import app.ride.CityStatus;
import app.ride.PlaceType;

import util.IconBuilder;
import util.TimeFormatter;

public class SpecialTransferHolder {
    private final View view;
    private final SpecialHomePresenter presenter;
    private final SpecialFragment fragment;
    private AddressVO originAddress;
    /**
     * Stored so that the date-time picker opens at the last known time.
     */
    private long startTime;

    @BindView(R.id.tv_transfer_time) TextView mTvTransferTime;
    @BindView(R.id.tv_transfer_origin) TextView mTvTransferOrigin;
    @BindView(R.id.tv_transfer_dest) TextView mTvTransferDest;

    /**
     * Starts open. showCityClosed and showOrigin change it, and onClickHome reads it to decide
     * whether a click may proceed.
     */
    private CityStatus cityState = CityStatus.CITY_OPEN;

    public SpecialTransferHolder(View view, SpecialHomePresenter presenter, SpecialFragment fragment) {
        this.view = view;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, view);
        // Needs fragment.getContext(), so the holder must be created while the fragment is
        // attached. The icon is placed at the start edge of the time label.
        IconDrawable icon = IconBuilder.create(false, IconFont.IconName.txi_shouye_time).color(R.color.icon_light).size(11).build(fragment.getContext());
        mTvTransferTime.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /**
     * Picker callback: stores the chosen time and reports it to the presenter.
     */
    private void setStartTime(long startTime) {
        this.startTime = startTime;
        presenter.onDepartTimeChanged(startTime);
    }

    boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the time and updates the label without calling the presenter, so showing a time
     * coming from the presenter does not echo back to it.
     */
    void showStartTime(long time) {
        this.startTime = time;
        mTvTransferTime.setText(TimeFormatter.format(time));
    }


    void showCityClosed() {
        cityState = CityStatus.CITY_CLOSED;
        mTvTransferOrigin.setText(R.string.city_not_open_origin);
        mTvTransferDest.setHint(R.string.city_not_open_dest);
    }

    /**
     * A null address marks the city as failed and keeps any earlier originAddress. A non-null
     * address reopens the city and starts polling with longitude first, then latitude.
     */
    void showOrigin(AddressVO address) {
        if (address == null) {
            cityState = CityStatus.CITY_FAILED;
            mTvTransferOrigin.setText(R.string.current_position);
            mTvTransferDest.setHint(R.string.no_car_available_nearby);
        } else {
            this.originAddress = address;
            cityState = CityStatus.CITY_OPEN;
            mTvTransferOrigin.setText(address.getTitle());
            mTvTransferDest.setHint(R.string.hint_dest_address);
            presenter.startNearbyPolling(address.getLng(), address.getLat());
        }
    }

    void setVisible(boolean visible) {
        this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Failed is checked before closed on both address targets. The destination also requires an
     * origin. Because showOrigin(null) keeps the old originAddress, a later destination click
     * still gets the failed toast rather than opening the airport picker.
     */
    @OnClick({R.id.ll_transfer_time, R.id.tv_transfer_origin, R.id.tv_transfer_dest})
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.ll_transfer_time:
                // The picker starts from the current startTime, and its result goes through
                // setStartTime.
                new DateTimePickerDialog(fragment.getContext(), fragment.getString(R.string.select_start_time), startTime,
                        this::setStartTime).show();
                break;
            case R.id.tv_transfer_origin:
                if (cityState == CityStatus.CITY_FAILED) {
                    fragment.showToastRes(R.string.no_car_available_nearby);
                } else if (cityState == CityStatus.CITY_CLOSED) {
                    fragment.showToastRes(R.string.city_not_open);
                } else {
                    SelectAddressActivity.start(fragment.getContext(), PlaceType.ORIGIN, CarType.SPECIAL);
                }
                break;
            case R.id.tv_transfer_dest:
                if (cityState == CityStatus.CITY_FAILED) {
                    fragment.showToastRes(R.string.no_car_available_nearby);
                } else if (cityState == CityStatus.CITY_CLOSED) {
                    fragment.showToastRes(R.string.city_not_open);
                } else if (originAddress == null) {
                    fragment.showToastRes(R.string.please_select_starting_point);
                } else {
                    SelectAirportActivity.start(fragment.getContext(), CarType.SPECIAL, originAddress.getCity());
                }
                break;
        }
    }

}
