/*
 * Drives the taxi home panel, which has the pick-up and destination fields, a ride-type tab, a
 * booking time row and a locate button. Taps go through onClickHome, which gates the address
 * pickers on cityState. setOrigin and showCityNotOpen change that state, and setOrigin also starts
 * nearby polling through the presenter. setBookingMode keeps the tab in step with the mode and
 * slides the time row by animating its scroll offset. bookingMode and timeRowAnimator remember the
 * current mode and any slide in progress. Binding must finish in the constructor before any other
 * method uses the views.
 */
package com.teldevia.passenger.module.home.taxi;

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

import app.ride.CityStatus;
import app.ride.PlaceType;
import app.ride.CarType;
import font.IconFont.IconName;
import util.DensityUtil;
import util.IconBuilder;
import util.TimeFormatter;
import app.icons.IconDrawable;

public class TaxiHomeHolder {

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

    private final TaxiFragment hostView;
    private final View rootView;
    private final TaxiHomePresenter presenter;

    /**
     * Last mode applied by setBookingMode; it starts false, so a first call with false changes no
     * scroll.
     */
    private boolean bookingMode = false;
    /**
     * Kept so a later mode change can cancel a slide still in progress.
     */
    private ValueAnimator timeRowAnimator;
    // 预约时间
    private long bookingTime;
    // 起点
    private AddressVO origin;

    /**
     * Starts open, so address taps work before any location or city result arrives.
     */
    private CityStatus cityState = CityStatus.CITY_OPEN;

    // 时间区域的偏移
    private int offsetPx;

    public TaxiHomeHolder(View view, TaxiHomePresenter presenter, TaxiFragment fragment) {
        rootView = view;
        this.presenter = presenter;
        hostView = fragment;
        ButterKnife.bind(this, rootView);
        setupViews();
        bindTabListener();
    }

    private void bindTabListener() {
        mTlTaxiHomeBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {
            }

            @Override
            public void onTabSelect(int index) {
                if (index != 0) presenter.showOrderPending();
                else presenter.hideOrderPending();
            }
        });
    }

    private void setupViews() {
        IconDrawable timeIcon = IconBuilder.create(false, IconName.txi_shouye_time)
                .color(R.color.icon_light)
                .size(11)
                .build(hostView.getContext());
        mTvTaxiHomeTime.setCompoundDrawablesRelative(timeIcon, null, null, null);
        IconBuilder.create(true, IconName.txi_map_relocation)
                .size(35)
                .padding(5)
                .background(R.color.icon_main_press)
                .color(R.color.white)
                .normal(IconName.txi_map_relocation)
                .size(35)
                .padding(5)
                .background(R.color.icon_main)
                .color(R.color.white)
                .into(mIvTaxiHomeLocate);
        // Computed once here and used by setBookingMode as the distance the time row slides.
        offsetPx = DensityUtil.dpToPx(hostView.getContext(), 48.5f);
        String[] items = hostView.getResources().getStringArray(R.array.taxi_booking_tab);
        mTlTaxiHomeBookingTab.setTabData(items);
    }

    @OnClick({R.id.tv_home_origin_address, R.id.tv_home_dest_address,
            R.id.fl_home_time, R.id.iv_home_locate
    })
    public void onClickHome(View v) {
        // The time and locate taps are handled before the city check, so they work in every city
        // state.
        if (v.getId() == R.id.fl_home_time) {
            new DateTimePickerDialog(
                    hostView.getContext(),
                    hostView.getString(R.string.select_start_time),
                    bookingTime,
                    time -> onBookingTimeChosen(time)).show();
            return;
        }
        if (v.getId() == R.id.iv_home_locate) {
            presenter.startLocating();
            return;
        }
        // After a failed location, both address fields only show a toast.
        if (cityState == CityStatus.CITY_FAILED) {
            hostView.showToastRes(R.string.no_car_available_nearby);
            return;
        }
        if (v.getId() == R.id.tv_home_origin_address) {
            if (cityState == CityStatus.CITY_CLOSED) {
                hostView.showToastRes(R.string.city_not_open);
            } else {
                SelectAddressActivity.start(hostView.getContext(), PlaceType.ORIGIN, CarType.TAXI);
            }
        } else if (v.getId() == R.id.tv_home_dest_address) {
            if (cityState == CityStatus.CITY_CLOSED) {
                hostView.showToastRes(R.string.city_not_open);
            } else {
                // The destination search is limited to the origin's city, so an origin must have
                // been set first.
                if (origin != null) {
                    SelectAddressActivity.startWithCity(
                            hostView.getContext(), PlaceType.DESTINATION, origin.getCity());
                } else {
                    hostView.showToastRes(R.string.please_select_starting_point);
                }
            }
        }
    }

    /**
     * Stores the pick as the next picker seed and forwards it; the label changes only through
     * setBookingTime.
     */
    private void onBookingTimeChosen(long timeInMs) {
        bookingTime = timeInMs;
        presenter.setStartTime(timeInMs);
    }

    private void scrollTimeLayToEnd(ValueAnimator animator) {
        // Applies the animated value directly as the scroll offset.
        mLLTaxiHomeTimeLay.setScrollY((int) animator.getAnimatedValue());
    }

    private void scrollTimeLayToStart(ValueAnimator animator) {
        // Applies the negated value, so a run from 0 to 97 moves scrollY from 0 to -97.
        mLLTaxiHomeTimeLay.setScrollY(-(int) animator.getAnimatedValue());
    }

    /**
     * Same tab mapping as the confirm panel. Switching to true animates scrollY to 0; switching to
     * false animates it to -offsetPx (-97 at 97px). Each starts where the row stands.
     */
    void setBookingMode(boolean isOrderNow) {
        int currentTabIndex = mTlTaxiHomeBookingTab.getCurrentTab();
        if (isOrderNow) {
            if (currentTabIndex != 1) mTlTaxiHomeBookingTab.setCurrentTab(1);
        } else {
            if (currentTabIndex != 0) mTlTaxiHomeBookingTab.setCurrentTab(0);
        }
        // The tab is synced before this check, so it is corrected even when the mode is unchanged;
        // only a real change animates.
        if (bookingMode == isOrderNow) return;
        if (timeRowAnimator != null) {
            // Cancelling leaves the row where it stopped, and the new animator starts from that
            // scrollY, so the row does not jump.
            timeRowAnimator.cancel();
        }
        ValueAnimator animator;
        if (isOrderNow) {
            animator = ValueAnimator.ofInt(mLLTaxiHomeTimeLay.getScrollY(), 0);
            animator.addUpdateListener(animation -> scrollTimeLayToEnd(animation));
        } else {
            // From scrollY -40 this runs from 40 to the offset, so the row carries on from -40
            // instead of restarting at 0.
            animator = ValueAnimator.ofInt(-mLLTaxiHomeTimeLay.getScrollY(), offsetPx);
            animator.addUpdateListener(animation -> scrollTimeLayToStart(animation));
        }
        timeRowAnimator = animator;
        animator.start();
        bookingMode = isOrderNow;
    }

    void setBookingTime(long timeInMs) {
        bookingTime = timeInMs;
        mTvTaxiHomeTime.setText(TimeFormatter.format(timeInMs));
    }

    /**
     * The origin field is left as it was; only the state and the two texts change.
     */
    void showCityNotOpen() {
        cityState = CityStatus.CITY_CLOSED;

        mTvTaxiHomeOriginAddress.setText(R.string.city_not_open_origin);
        mTvTaxiHomeDestAddress.setHint(R.string.city_not_open_dest);
    }

    void setOrigin(AddressVO vo) {
        // A null origin marks the city as failed and keeps any earlier origin, but the failed
        // state blocks both address taps anyway.
        if (vo == null) {
            // 定位失败显示
            cityState = CityStatus.CITY_FAILED;

            mTvTaxiHomeOriginAddress.setText(R.string.current_position);
            mTvTaxiHomeDestAddress.setHint(R.string.no_car_available_nearby);
            return;
        }

        this.origin = vo;
        cityState = CityStatus.CITY_OPEN;

        mTvTaxiHomeOriginAddress.setText(vo.getTitle());
        mTvTaxiHomeDestAddress.setHint(R.string.hint_dest_address);

        // Polling starts each time a non-null origin arrives, at that origin's coordinates.
        presenter.startNearbyPolling(vo.getLng(), vo.getLat());
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
