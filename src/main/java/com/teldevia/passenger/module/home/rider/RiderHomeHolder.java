/*
 * Drives the home panel where the rider picks an origin, a destination and a departure time. The
 * constructor binds views, styles the time and locate icons, computes the time row's scroll
 * distance and fills the booking tabs. Afterward, callers use the setters to update location, city
 * state, booking time and expansion. The city state set by setLocation and showCityNotOpen gates
 * the address clicks, and the stored location supplies the city for destination search.
 * setExpanded keeps the tab selection matched to booking mode and animates the time row's scroll
 * between its two offsets.
 */
package com.teldevia.passenger.module.home.rider;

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

public class RiderHomeHolder {

    private final View rootView;

    private final RiderHomePresenter actions;

    private final RiderHomeFragment host;

    /**
     * Holds the last non-null location passed to setLocation; a null argument leaves the earlier
     * value in place. Destination search cannot start until this is set.
     */
    private AddressVO locationInfo;

    /**
     * Binding must precede initViews and initTabListener, since both read fields that ButterKnife
     * fills.
     */
    public RiderHomeHolder(View rootView, RiderHomePresenter actions, RiderHomeFragment host) {
        this.rootView = rootView;

        this.actions = actions;

        this.host = host;

        ButterKnife.bind(this, rootView);

        initViews();

        initTabListener();
    }

    private void initTabListener() {
        mTlTaxiHomeBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Tab 0 pauses the confirm flow and any other tab resumes it. Unlike the confirm
                // panel's listener, this one does not clear the booking time.
                if (position == 0) {
                    actions.onPauseConfirm();
                } else {
                    actions.onResumeConfirm();
                }
            }
        });
    }

    private void initViews() {
        // A small clock icon is placed on the start side of the time text.
        IconDrawable timeDrawable = IconBuilder.create(false, IconFont.IconName.txi_shouye_time)
                .color(R.color.icon_light)
                .size(11)
                .build(host.getContext());

        mTvTaxiHomeTime.setCompoundDrawablesRelative(timeDrawable, null, null, null);

        IconFont.IconName relocateName = IconFont.IconName.txi_map_relocation;

        // Pressed and normal states of the locate button
        IconBuilder.create(true, relocateName)
                .size(35)
                .padding(5)
                .color(R.color.icon_main_press)
                .background(R.color.white)
                .normal(relocateName)
                .size(35)
                .padding(5)
                .color(R.color.icon_main)
                .background(R.color.white)
                .into(mIvTaxiHomeLocate);

        // Converted from dp so the collapse distance scales with screen density. setExpanded uses
        // it as the end value when collapsing.
        scrollOffset = DensityUtil.dpToPx(host.getContext(), 48.5f);

        String[] bookingTab = host.getResources().getStringArray(R.array.taxi_booking_tab);

        mTlTaxiHomeBookingTab.setTabData(bookingTab);
    }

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
     * Field initializers run before the constructor body, so the value initViews assigns is kept
     * rather than reset to 0 here.
     */
    private int scrollOffset = 0;

    /**
     * The state setExpanded last animated to. It starts collapsed, so the first call with false
     * skips the animation.
     */
    private boolean expanded = false;
    /**
     * The animation currently driving the time row. setExpanded keeps it so a new call can cancel
     * it.
     */
    private ValueAnimator timeRowAnimator;

    private long bookingTime;

    /**
     * Starts open, so address taps work before any location arrives. CITY_FAILED and CITY_CLOSED
     * block those taps with a toast.
     */
    private CityStatus cityState = CityStatus.CITY_OPEN;

    @OnClick({R.id.iv_home_locate, R.id.tv_home_origin_address, R.id.tv_home_dest_address, R.id.tv_home_time})
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.iv_home_locate:
                actions.startLocating();
                break;
            case R.id.tv_home_time:
                DateTimePickerDialog dialog = new DateTimePickerDialog(
                        host.getContext(),
                        host.getString(R.string.select_start_time),
                        bookingTime,
                        t -> onBookingTimeSelected(t)
                );

                dialog.show();

                break;
            case R.id.tv_home_origin_address:
                // Each blocking city state shows its toast and leaves the switch before any
                // address screen opens.
                if (cityState == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                    break;
                }

                if (cityState == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                    break;
                }

                SelectAddressActivity.start(host.getContext(), PlaceType.ORIGIN, CarType.RIDER);

                break;
            case R.id.tv_home_dest_address:
                if (cityState == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                    break;
                }

                if (cityState == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                    break;
                }

                // Destination search is limited to the city of the last known location. Without
                // one, the user is asked to pick an origin first.
                if (locationInfo != null) {
                    SelectAddressActivity.startWithCity(host.getContext(), PlaceType.DESTINATION, locationInfo.getCity());
                } else {
                    host.showToastRes(R.string.please_select_starting_point);
                }

                break;
        }
    }

    /**
     * Picker callback. It stores the time so the next picker opens on it, then hands the time to
     * the presenter.
     */
    private void onBookingTimeSelected(long customTime) {
        this.bookingTime = customTime;

        actions.setDepartTime(customTime);
    }

    /**
     * Uses the animated value directly as scrollY, moving the row from its current offset back to
     * 0.
     */
    private void scrollTimeLayUp(ValueAnimator animator) {
        int offset = (int) animator.getAnimatedValue();

        mLLTaxiHomeTimeLay.setScrollY(offset);
    }

    /**
     * Negates the animated value, so with a scrollOffset of 100 the last frame sets scrollY to
     * -100.
     */
    private void scrollTimeLayDown(ValueAnimator animator) {
        int offset = (int) animator.getAnimatedValue();

        mLLTaxiHomeTimeLay.setScrollY(-offset);
    }

    /**
     * Tab syncing runs on every call, but the animation runs only when the state changes, so a
     * repeated call with the same value just re-checks the tab.
     */
    void setExpanded(boolean bookingExpanded) {
        int preTab = mTlTaxiHomeBookingTab.getCurrentTab();

        if (bookingExpanded) {
            if (preTab != 1) {
                mTlTaxiHomeBookingTab.setCurrentTab(1);
            }
        } else {
            if (preTab != 0) {
                mTlTaxiHomeBookingTab.setCurrentTab(0);
            }
        }

        if (expanded == bookingExpanded) {
            return;
        }

        // Animates the time row's scroll position between the two states
        if (timeRowAnimator != null) {
            // Cancelling the running animator keeps it from competing with the new one over
            // scrollY when the state flips mid-animation.
            timeRowAnimator.cancel();
        }
        ValueAnimator animator;

        if (bookingExpanded) {
            // Expanding animates from the current scroll to 0, so an interrupted collapse resumes
            // from where it stopped. For example, a scrollY of -60 animates from -60 to 0.
            animator = ValueAnimator.ofInt(mLLTaxiHomeTimeLay.getScrollY(), 0);

            animator.addUpdateListener(updated -> scrollTimeLayUp(updated));
        } else {
            // The start value is negated because scrollTimeLayDown negates it again. From a
            // scrollY of 0 the animation runs 0 to scrollOffset and ends at -scrollOffset.
            animator = ValueAnimator.ofInt(-mLLTaxiHomeTimeLay.getScrollY(), scrollOffset);

            animator.addUpdateListener(updated -> scrollTimeLayDown(updated));
        }

        timeRowAnimator = animator;
        animator.start();

        // expanded changes when the animation starts, not when it ends, so a reversal during the
        // animation counts as a real change.
        expanded = bookingExpanded;
    }

    /**
     * Stores the time so the picker opens on it, and shows it formatted in the time text.
     */
    void setBookingTimeText(long bookingTime) {
        this.bookingTime = bookingTime;

        mTvTaxiHomeTime.setText(TimeFormatter.format(bookingTime));
    }

    /**
     * Marks the city closed so address taps show a toast instead of opening search. The origin
     * text and destination hint tell the user why.
     */
    void showCityNotOpen() {
        this.cityState = CityStatus.CITY_CLOSED;

        mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
        mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
    }

    /**
     * A null location marks the city as failed and returns before any polling starts. A non-null
     * one reopens the city, stores the location, updates the texts and then starts nearby polling
     * at its longitude and latitude.
     */
    void setLocation(AddressVO location) {
        if (location == null) {
            this.cityState = CityStatus.CITY_FAILED;

            mTvTaxiHomeOriginAddress.setText(R.string.current_position);
            mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);

            return;
        }

        this.locationInfo = location;

        cityState = CityStatus.CITY_OPEN;

        mTvTaxiHomeOriginAddress.setText(location.getTitle());
        mTvTaxiHomeDestAddress.setHint(R.string.enter_the_receiving_address);

        actions.startNearbyPolling(location.getLng(), location.getLat());
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
