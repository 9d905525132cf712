/*
 * Runs the home panel of the move mode: origin and destination entries, a locate button, an
 * immediate/reserved tab and a time row that slides in and out. showSelectedAddress and
 * showCityClosed set cityStatus, which decides whether address clicks open the address screen or
 * show a toast. A valid origin starts driver polling on the presenter. Tab and time choices go to
 * the presenter, and setTimeLayerVisible keeps the tab in step while animating the time row only
 * on a real change.
 */
package com.teldevia.passenger.module.home.move;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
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

/**
 * Home panel controller for move-by-loading car mode.
 *
 * Summary:
 * - Combines pickup/dropoff inputs, city status checks, and departure-time switching.
 * - Delegates all booking/routing actions to the Presenter.
 * - Keeps layout, tab, and icon initialization in one place.
 */
public class MoveHomeHolder {
    @BindView(R.id.iv_home_locate)
    ImageView mIvTaxiHomeLocate;
    @BindView(R.id.ll_taxi_home_address_lay)
    LinearLayout mLlTaxiHomeAddressLay;
    @BindView(R.id.tv_home_origin_address)
    TextView mTvTaxiHomeOriginAddress;
    @BindView(R.id.tv_home_dest_address)
    TextView mTvTaxiHomeDestAddress;
    @BindView(R.id.ll_taxi_home_time_lay)
    LinearLayout mLLTaxiHomeTimeLay;
    @BindView(R.id.tv_home_time)
    TextView mTvTaxiHomeTime;
    @BindView(R.id.tl_taxi_home_booking_tab)
    SegmentTabLayout mTlTaxiHomeBookingTab;

    /**
     * Slide distance of the time row in pixels, set in initViews from 48.5 dp.
     */
    private int scrollDistance = 0;
    /**
     * Last animated state of the time row, used so repeated calls with the same value do not
     * replay the slide.
     */
    private boolean timeLayerVisible = false;
    /**
     * Last non-null origin; its city limits the destination search.
     */
    private AddressVO selectedAddress;
    private long startTime;
    /**
     * Starts open; showCityClosed and showSelectedAddress change it, and address clicks read it.
     */
    private CityStatus cityStatus = CityStatus.CITY_OPEN;
    private final View rootView;
    private final MovePresenter presenter;
    private final MoveFragment context;

    public MoveHomeHolder(View rootView, MovePresenter presenter, MoveFragment context) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.context = context;
        ButterKnife.bind(this, rootView);
        initViews();
        setupTabListener();
    }

    private void setupTabListener() {
        mTlTaxiHomeBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {
            }

            @Override
            public void onTabSelect(int index) {
                // Tab 0 disables booking and any other tab enables it; the start time kept here is
                // not reset.
                if (index == 0) {
                    // Real-time booking.
                    presenter.disableBooking();
                } else {
                    presenter.enableBooking();
                }
            }
        });
    }

    private void initViews() {
        IconDrawable timeDrawable = IconBuilder.create(false, IconFont.IconName.txi_shouye_time)
                .color(R.color.icon_light)
                .size(11)
                .build(context.getContext());
        // The clock icon is placed at the start side of the time text.
        mTvTaxiHomeTime.setCompoundDrawablesRelative(timeDrawable, null, null, null);

        IconFont.IconName relocationIcon = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, relocationIcon).size(35).padding(5).color(R.color.icon_main_press)
                .background(R.color.white).normal(relocationIcon).size(35).padding(5)
                .color(R.color.icon_main).background(R.color.white).into(mIvTaxiHomeLocate);
        // At a density of 2 this is about 97 pixels.
        scrollDistance = DensityUtil.dpToPx(context.getContext(), 48.5f);

        // Initialize tab options.
        String[] tabs = context.getResources().getStringArray(R.array.taxi_booking_tab);
        mTlTaxiHomeBookingTab.setTabData(tabs);
    }

    private void onStartTimeSelected(long value) {
        // Kept locally so the picker reopens on this value, then forwarded to the presenter.
        startTime = value;
        presenter.setDepartTime(value);
    }

    /**
     * The up animation runs from -scrollDistance to 0, moving the row content from its offset back
     * to rest.
     */
    private void onSlideUpdateUp(ValueAnimator animator) {
        mLLTaxiHomeTimeLay.setScrollY((int) animator.getAnimatedValue());
    }

    /**
     * The down values 0..scrollDistance are negated, so the scroll goes from 0 to -scrollDistance;
     * with 97 px, up runs -97 to 0 and down runs 0 to -97.
     */
    private void onSlideUpdateDown(ValueAnimator animator) {
        mLLTaxiHomeTimeLay.setScrollY(-((int) animator.getAnimatedValue()));
    }

    void setTimeLayerVisible(boolean visible) {
        // The tab is synced before the early return, so it follows the requested state even when
        // no animation runs.
        int currentTab = mTlTaxiHomeBookingTab.getCurrentTab();
        if (visible) {
            if (currentTab != 1) {
                mTlTaxiHomeBookingTab.setCurrentTab(1);
            }
        } else {
            if (currentTab != 0) {
                mTlTaxiHomeBookingTab.setCurrentTab(0);
            }
        }
        // No animation when the state is unchanged.
        if (timeLayerVisible == visible) {
            return;
        }
        ValueAnimator animator;
        if (visible) {
            animator = ValueAnimator.ofInt(-scrollDistance, 0);
            animator.addUpdateListener(this::onSlideUpdateUp);
        } else {
            animator = ValueAnimator.ofInt(0, scrollDistance);
            animator.addUpdateListener(this::onSlideUpdateDown);
        }
        animator.start();
        // The new state is recorded as soon as the animation starts.
        timeLayerVisible = visible;
    }

    void showStartTime(long startTime) {
        // Sets the displayed time without calling the presenter.
        this.startTime = startTime;
        mTvTaxiHomeTime.setText(TimeFormatter.format(startTime));
    }

    void showCityClosed() {
        // In the closed state, address clicks show the city-not-open toast.
        cityStatus = CityStatus.CITY_CLOSED;
        mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
        mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
    }

    void showSelectedAddress(AddressVO address) {
        // A null address puts the panel in the failed state; the previously selected address is
        // kept.
        if (address == null) {
            cityStatus = CityStatus.CITY_FAILED;
            mTvTaxiHomeOriginAddress.setText(R.string.current_position);
            mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);
            return;
        }
        selectedAddress = address;
        cityStatus = CityStatus.CITY_OPEN;
        mTvTaxiHomeOriginAddress.setText(address.getTitle());
        mTvTaxiHomeDestAddress.setHint(R.string.enter_a_new_address);
        // Polling is started around the chosen origin, with longitude first.
        presenter.startDriverPolling(address.getLng(), address.getLat());
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_home_dest_address,
            R.id.tv_home_origin_address,
            R.id.tv_home_time,
            R.id.iv_home_locate})
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.iv_home_locate: // Refresh current location.
                presenter.startLocating();
                break;
            case R.id.tv_home_origin_address:
                // The failed state is checked before the closed one; only an open city reaches the
                // address screen.
                if (cityStatus == CityStatus.CITY_FAILED) {
                    context.showToastRes(R.string.no_car_available_nearby);
                } else if (cityStatus == CityStatus.CITY_CLOSED) {
                    context.showToastRes(R.string.city_not_open);
                } else {
                    SelectAddressActivity.start(context.getContext(), PlaceType.ORIGIN, CarType.MOVE);
                }
                break;
            case R.id.tv_home_dest_address:
                if (cityStatus == CityStatus.CITY_FAILED) {
                    context.showToastRes(R.string.no_car_available_nearby);
                } else if (cityStatus == CityStatus.CITY_CLOSED) {
                    context.showToastRes(R.string.city_not_open);
                } else if (selectedAddress != null) {
                    SelectAddressActivity.startWithCity(context.getContext(), PlaceType.DESTINATION, selectedAddress.getCity());
                } else {
                    context.showToastRes(R.string.please_select_starting_point);
                }
                break;
            case R.id.tv_home_time:
                // The picker opens on the current start time, which is 0 before any choice.
                new DateTimePickerDialog(
                        context.getContext(),
                        context.getString(R.string.select_start_time),
                        startTime,
                        this::onStartTimeSelected
                ).show();  // Select start time.
                break;
        }
    }
}
