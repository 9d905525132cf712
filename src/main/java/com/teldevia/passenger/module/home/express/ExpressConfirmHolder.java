/*
 * Drives the order-confirmation panel of the express home screen. It binds the panel's views and
 * turns taps into calls on ExpressHomePresenter. The presenter in turn pushes passenger, booking
 * time, price and loading state back into the views. selectedTime is shared by the tab listener,
 * the booking-time setters and the date picker, so the picker opens on the last chosen or shown
 * time, or on 0 after a switch to the first tab. Once setLoading, setPriceLoading or showPrice has
 * disabled the call button, showPriceAndCoupons is the only method that enables it again. The
 * constructor binds views before setupViews and bindTabListener touch them.
 */
package com.teldevia.passenger.module.home.express;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.view.RxView;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.view.loadingview.BounceLoading;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.icons.IconDrawable;
import font.IconFont;
import app.ride.CarType;
import util.IconBuilder;
import util.SpanBuilder;
import util.TimeFormatter;

public class ExpressConfirmHolder {
    private final ExpressHomePresenter listener;
    private ExpressHomeFragment host;
    private final View rootView;
    @BindView(R.id.tv_confirm_call_taxi)
    TextView mTvCallTaxi;
    @BindView(R.id.tv_confirm_booking_time)
    TextView mTvConfirmBookingTime;
    @BindView(R.id.tv_confirm_person)
    TextView mTvConfirmPerson;
    @BindView(R.id.stl_taxi_confirm_booking_tab)
    SegmentTabLayout mStlTaxiConfirmBookingTab;
    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;
    @BindView(R.id.ll_confirm_booking_time)
    LinearLayout mLlConfirmBookingTime;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.bounce_loading)
    BounceLoading mBounceLoading;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    /**
     * Departure time passed to the date picker as its starting value; 0 means no booking time is
     * held here.
     */
    private long selectedTime;
    /**
     * Lets setLoading start the animation and disable the call button only once per cycle; reset
     * arms it again.
     */
    private boolean loadingPending = true;

    public ExpressConfirmHolder(View rootView, ExpressHomePresenter listener, ExpressHomeFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.host = fragment;
        // Fills the @BindView fields; setupViews and bindTabListener below dereference them, so
        // binding must come first.
        ButterKnife.bind(this, rootView);
        setupViews();
        bindTabListener();
    }

    private void bindTabListener() {
        mStlTaxiConfirmBookingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int tabIndex) {

            }

            @Override
            public void onTabSelect(int tabIndex) {
                // Tab 0 clears selectedTime so a later picker starts from 0; every other index
                // asks the presenter for common mode.
                if (tabIndex == 0) {
                    // switch to non-common
                    selectedTime = 0;
                    listener.disableCommonMode();
                } else {
                    listener.switchToCommon();
                }
            }
        });
    }

    private void setupViews() {

        IconDrawable icon = IconBuilder.create(false, IconFont.IconName.txi_shouye_time)
                .color(R.color.icon_light).size(11).build(host.getContext());

        mTvConfirmBookingTime.setCompoundDrawablesRelative(icon, null, null, null);

        // ignore repeated taps within one second
        RxView.clicks(mTvCallTaxi).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onCallTaxi);

        // Builds a pressed/normal icon pair for the relocate button: both on white, using the
        // press colour when pressed and the main colour otherwise.
        IconBuilder.create(true, IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main).background(R.color.white)
                .into(mIvConfirmLocate);

        // Tab titles come from taxi_booking_tab; the tab listener and setBookingMode rely on index
        // 0 and index 1 matching those titles.
        String[] spaces = host.getResources().getStringArray(R.array.taxi_booking_tab);
        mStlTaxiConfirmBookingTab.setTabData(spaces);
    }

    /**
     * Reached only through the throttled click stream from setupViews, so taps at 0.0 s, 0.4 s and
     * 1.2 s give two confirmOrder calls.
     */
    private void onCallTaxi(Void v) {
        listener.confirmOrder();
    }

    /**
     * Date picker callback: keeps the time so the picker reopens on it, and forwards it to the
     * presenter.
     */
    private void onTimeSelected(long time) {
        selectedTime = time;
        listener.setDepartTime(time);
    }

    /**
     * Returns the panel to its start state: placeholder passenger text, price and coupons hidden,
     * and the loading animation armed for the next setLoading(true).
     */
    void reset() {
        showPassenger(null);
        mTvCost.setVisibility(View.GONE);
        mTvCoupons.setVisibility(View.GONE);
        loadingPending = true;
    }

    /**
     * Syncs the tab with the mode, calling setCurrentTab only when it differs; leaving booking
     * mode also clears selectedTime. The time text and its row are shown only in booking mode.
     */
    void setBookingMode(boolean booking) {
        if (booking) {
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
                mStlTaxiConfirmBookingTab.setCurrentTab(1);
            }
        } else {
            selectedTime = 0;
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
                mStlTaxiConfirmBookingTab.setCurrentTab(0);
            }
        }
        mTvConfirmBookingTime.setVisibility(booking ? View.VISIBLE : View.GONE);
        mLlConfirmBookingTime.setVisibility(booking ? View.VISIBLE : View.GONE);
    }

    void showBookingTime(long time) {
        selectedTime = time;
        mTvConfirmBookingTime.setText(TimeFormatter.format(time));
    }

    /**
     * A null passenger shows the pass_title placeholder instead of a nickname.
     */
    void showPassenger(PassengerVo passengerVo) {
        if (passengerVo != null) {
            mTvConfirmPerson.setText(passengerVo.getNickname());
        } else {
            mTvConfirmPerson.setText(R.string.pass_title);
        }
    }

    /**
     * Visibility follows isLoading on every call, but starting the animation and disabling the
     * button happen only on the first true call after reset.
     */
    void setLoading(boolean isLoading) {
        rootView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading && loadingPending) {
            mBounceLoading.start();
            mTvCallTaxi.setEnabled(false);
            loadingPending = false;
        }
    }

    /**
     * Shows a plain text price while the call button stays disabled and the price is not
     * clickable, so no cost detail opens; coupons are hidden.
     */
    void showPrice(String price) {
        mTvCallTaxi.setEnabled(false);
        mTvCost.setClickable(false);
        mTvCost.setText(price);
        mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvCoupons.setVisibility(View.GONE);
    }

    /**
     * Ending the load reveals the cost view but leaves the call button disabled and coupons hidden
     * until showPriceAndCoupons runs.
     */
    void setPriceLoading(boolean isLoading) {
        if (isLoading) {
            mBounceLoading.start();
            mTvCost.setVisibility(View.GONE);
            mTvCoupons.setVisibility(View.GONE);
            mTvCallTaxi.setEnabled(false);
        } else {
            mBounceLoading.stop();
            mTvCost.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_confirm_person, R.id.iv_confirm_locate,
            R.id.ll_confirm_booking_time, R.id.tv_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_confirm_person:
                // Opens the passenger screen when the presenter reports location enabled,
                // otherwise the login screen.
                if (listener.isLocationEnabled()) {
                    PassActivity.start(host.getContext());
                } else {
                    LoginActivity.start(host.getContext());
                }
                break;
            case R.id.iv_confirm_locate:
                listener.postMapPadding();
                break;
            // The picker is seeded with selectedTime and reports the chosen value back through
            // onTimeSelected.
            case R.id.ll_confirm_booking_time:
                // select booking time
                new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time),
                        selectedTime, this::onTimeSelected).show();
                break;
            case R.id.tv_cost:
                // Cost details open only once the presenter holds a costVO.
                if (listener.costVO != null) {
                    CostDetailActivity.start(host.getContext(), CarType.EXPRESS, listener.costVO);
                }
                break;
        }
    }

    /**
     * Writes the yue string, the price at size 25, then the yuan string; "%.01f" rounds to one
     * decimal, so 23.46 shows as 23.5. A null coupons leaves the coupon view as it was, which is
     * hidden after reset or setPriceLoading(true).
     */
    void showPriceAndCoupons(double price, Double coupons) {
        mTvCallTaxi.setEnabled(true);
        mTvCost.setClickable(true);
        SpanBuilder.of(rootView.getResources().getString(R.string.yue))
                .append(String.format(Locale.CHINA, "%.01f", price))
                .size(25, rootView.getContext())
                .append(rootView.getResources().getString(R.string.yuan))
                .into(mTvCost);
        if (coupons != null) {
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(host.getResources().getString(R.string.counpons, String.format(Locale.CHINA, "%.01f", coupons)));
        }
    }
}
