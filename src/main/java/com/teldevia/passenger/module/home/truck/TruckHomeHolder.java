/*
 * Runs the truck home panel: origin and destination address rows, an immediate/booking tab, a
 * departure-time row and a relocate button. Taps go to the presenter or open address and time
 * pickers, gated by cityStatus, which showAddress and showCityClosed set. Choosing a destination
 * also needs the origin placeInfo that showAddress stores. setBookingMode keeps the tab in step
 * and slides the time row with a ValueAnimator, cancelling any running one. A valid address from
 * showAddress also starts presenter polling at its coordinates.
 */
package com.teldevia.passenger.module.home.truck;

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

public class TruckHomeHolder {
    private final View rootView;
    private final TruckPresenter presenter;
    private final TruckFragment host;
    @BindView(R.id.tv_home_time)
    TextView mTvTaxiHomeTime;
    @BindView(R.id.tv_home_origin_address)
    TextView mTvTaxiHomeOriginAddress;
    @BindView(R.id.tv_home_dest_address)
    TextView mTvTaxiHomeDestAddress;
    @BindView(R.id.ll_taxi_home_address_lay)
    LinearLayout mLlTaxiHomeAddressLay;
    @BindView(R.id.tl_taxi_home_booking_tab)
    SegmentTabLayout mTlTaxiHomeBookingTab;
    @BindView(R.id.iv_home_locate)
    ImageView mIvTaxiHomeLocate;
    @BindView(R.id.ll_taxi_home_time_lay)
    LinearLayout mLLTaxiHomeTimeLay;
    /**
     * Initial value for the time picker, set by showBookingTime and by the picker's result.
     */
    private long bookingTime;
    /**
     * Last non-null address passed to showAddress. A later null address does not clear it.
     */
    private AddressVO placeInfo;
    /**
     * Scroll offset used to hide the time row: 48.5 dp converted to pixels by DensityUtil in
     * initViews, e.g. 145.5 at density 3 before conversion to int.
     */
    private int scrollDistance = 0;
    /**
     * Booking state the time row was last animated to. It starts false, so an early
     * setBookingMode(false) only syncs the tab and runs no animation.
     */
    private boolean expanded = false;
    /**
     * Kept so the next mode change can cancel a slide still in progress before starting the
     * opposite one.
     */
    private ValueAnimator timeRowAnimator;
    /**
     * Starts as CITY_OPEN, so address taps work before any address arrives. A destination tap is
     * still refused while placeInfo is null.
     */
    private CityStatus cityStatus = CityStatus.CITY_OPEN;

    public TruckHomeHolder(View itemView, TruckPresenter presenter, TruckFragment host) {
        rootView = itemView;
        this.presenter = presenter;
        this.host = host;
        ButterKnife.bind(this, itemView);
        initViews();
        initTabListener();
    }

    private void initTabListener() {
        mTlTaxiHomeBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            // Tab 0 switches to an immediate ride, any other tab to booking
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Unlike the confirm panel, switching to immediate here does not clear
                    // bookingTime.
                    presenter.disableBooking();
                } else {
                    presenter.enableBooking();
                }
            }
        });
    }

    private void initViews() {
        IconDrawable icon = IconBuilder.create(false, IconFont.IconName.txi_shouye_time).color(R.color.icon_light).size(11).build(host.getContext());
        mTvTaxiHomeTime.setCompoundDrawablesRelative(icon, null, null, null);
        IconBuilder.create(true, IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(IconFont.IconName.txi_map_relocation).size(35).padding(5)
                .color(R.color.icon_main).background(R.color.white).into(mIvTaxiHomeLocate);
        scrollDistance = DensityUtil.dpToPx(host.getContext(), 48.5f);
        String[] tabs = host.getResources().getStringArray(R.array.taxi_booking_tab);
        mTlTaxiHomeBookingTab.setTabData(tabs);
    }

    @OnClick({R.id.tv_home_time, R.id.tv_home_origin_address, R.id.tv_home_dest_address, R.id.iv_home_locate})
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.iv_home_locate:
                presenter.startLocating();
                break;
            case R.id.tv_home_dest_address:
                // Checks run in order: location failure, closed city, then a missing origin. Each
                // shows its own toast and stops.
                if (cityStatus == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                    return;
                }
                if (cityStatus == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                    return;
                }
                if (placeInfo == null) {
                    host.showToastRes(R.string.please_select_starting_point);
                    return;
                }

                // The destination search is limited to the origin address's city.
                SelectAddressActivity.startWithCity(host.getContext(), PlaceType.DESTINATION, placeInfo.getCity());
                break;
            case R.id.tv_home_origin_address:
                if (cityStatus == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                    return;
                }
                if (cityStatus == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                    return;
                }
                // Origin selection needs only an open city, not an existing placeInfo.
                SelectAddressActivity.start(host.getContext(), PlaceType.ORIGIN, CarType.TRUCK);
                break;
            case R.id.tv_home_time:
                DateTimePickerDialog timePicker = new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time),
                        bookingTime, time -> onBookingTimeSelected(time));
                timePicker.show();
                break;
        }
    }

    private void onBookingTimeSelected(long time) {
        bookingTime = time;
        presenter.onDepartTimeChanged(time);
    }

    private void updateScroll(ValueAnimator animator) {
        // Booking direction: scrollY follows the animated value directly, for example from -145 up
        // to 0.
        mLLTaxiHomeTimeLay.setScrollY((Integer) animator.getAnimatedValue());
    }

    private void resetScroll(ValueAnimator animator) {
        // Hiding direction: the value runs from -scrollY up to scrollDistance and scrollY is set
        // to its negation, so the row ends at scrollY = -scrollDistance. For example, from 0 it
        // goes to -145 when scrollDistance is 145.
        mLLTaxiHomeTimeLay.setScrollY(-(Integer) animator.getAnimatedValue());
    }

    void setBookingMode(boolean booking) {
        int currentTab = mTlTaxiHomeBookingTab.getCurrentTab();
        if (booking) {
            if (currentTab != 1) {
                mTlTaxiHomeBookingTab.setCurrentTab(1);
            }
        } else {
            if (currentTab != 0) {
                mTlTaxiHomeBookingTab.setCurrentTab(0);
            }
        }
        // The tab is synced on every call, but the slide runs only when the mode actually changes.
        if (expanded == booking) return;
        if (timeRowAnimator != null) {
            timeRowAnimator.cancel();
        }
        ValueAnimator animator;
        if (booking) {
            // Starting from the current scrollY lets an interrupted hide reverse from wherever it
            // stopped.
            animator = ValueAnimator.ofInt(mLLTaxiHomeTimeLay.getScrollY(), 0);
            animator.addUpdateListener(update -> TruckHomeHolder.this.updateScroll(update));
        } else {
            animator = ValueAnimator.ofInt(-mLLTaxiHomeTimeLay.getScrollY(), scrollDistance);
            animator.addUpdateListener(update -> TruckHomeHolder.this.resetScroll(update));
        }
        timeRowAnimator = animator;
        animator.start();
        // expanded changes as soon as the animation starts, not when it ends.
        expanded = booking;
    }

    void showBookingTime(long time) {
        bookingTime = time;
        mTvTaxiHomeTime.setText(TimeFormatter.format(time));
    }

    void showCityClosed() {
        // The closed status makes later address taps show the city_not_open toast. placeInfo is
        // left as it was.
        cityStatus = CityStatus.CITY_CLOSED;
        mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
        mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
    }

    void showAddress(AddressVO address) {
        // A null address means locating failed: status becomes CITY_FAILED, placeholder texts are
        // shown and no polling starts.
        if (address == null) {
            cityStatus = CityStatus.CITY_FAILED;
            mTvTaxiHomeOriginAddress.setText(R.string.current_position);
            mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);
            return;
        }
        placeInfo = address;
        cityStatus = CityStatus.CITY_OPEN;
        mTvTaxiHomeOriginAddress.setText(address.getTitle());
        mTvTaxiHomeDestAddress.setHint(R.string.enter_the_receiving_address);
        // Polling takes longitude first, then latitude.
        presenter.startPolling(address.getLng(), address.getLat());
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
