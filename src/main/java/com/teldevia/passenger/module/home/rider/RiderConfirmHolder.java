/*
 * Drives the ride-confirmation panel. After ButterKnife wires the views, the constructor styles
 * the locate icon and fills the booking tabs. From then on, tab changes, clicks and setter calls
 * from the presenter and fragment push state both ways. The booking time lives in one field: the
 * tab listener, setBookingMode, setBookingTime and the picker callback all write it, and the date
 * picker reads it back as its starting value. Clicks become presenter calls or start the message,
 * cost-detail and picker screens. setCostAndCoupons and setCostLocked switch the call button and
 * cost text between their enabled and locked states.
 */
package com.teldevia.passenger.module.home.rider;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.sendword.SendWordActivity;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;

import java.util.Locale;

import font.IconFont;
import app.ride.CarType;
import util.IconBuilder;
import util.SpanBuilder;
import util.TimeFormatter;

public class RiderConfirmHolder {

    private final View rootView;

    private final RiderHomePresenter actions;

    private final RiderHomeFragment host;

    @BindView(R.id.tv_confirm_call_taxi)
    TextView mTvCallTaxi;

    @BindView(R.id.tv_confirm_booking_time)
    TextView mTvConfirmBookingTime;

    @BindView(R.id.tv_confirm_words)
    TextView mTvConfirmWords;

    @BindView(R.id.stl_taxi_confirm_booking_tab)
    SegmentTabLayout mStlTaxiConfirmBookingTab;

    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;

    @BindView(R.id.ll_confirm_booking_time)
    LinearLayout mLlConfirmBookingTime;

    @BindView(R.id.tv_cost)
    TextView mTvCost;

    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;

    /**
     * Zero means no booking time is chosen. The first tab and setBookingMode(false) reset it to
     * zero, the picker callback and setBookingTime set it, and the picker opens at this value.
     */
    private long bookingTime;

    /**
     * Binding must come first, because initViews and initTabListener both use fields that
     * ButterKnife fills; running them before it would hit null views.
     */
    public RiderConfirmHolder(View rootView, RiderHomePresenter actions, RiderHomeFragment host) {
        this.rootView = rootView;

        this.actions = actions;

        this.host = host;

        ButterKnife.bind(this, rootView);

        initViews();

        initTabListener();
    }

    private void initTabListener() {
        mStlTaxiConfirmBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // The first tab clears any chosen booking time
                if (position == 0) {
                    bookingTime = 0;

                    // Position 0 pauses the confirm flow on the presenter, and any other position
                    // resumes it.
                    actions.onPauseConfirm();
                } else {
                    actions.onResumeConfirm();
                }
            }
        });
    }

    private void initViews() {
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
                .into(mIvConfirmLocate);

        // Tab titles come from a string array resource, so the count and order of tabs follow that
        // array. The listener and setBookingMode treat index 0 as the non-booking tab and index 1
        // as booking.
        String[] bookingTab = host.getResources().getStringArray(R.array.taxi_booking_tab);

        mStlTaxiConfirmBookingTab.setTabData(bookingTab);
    }

    /**
     * Picker callback. It stores the chosen time so the next picker opens on it, then hands the
     * time to the presenter. It does not update the time text itself.
     */
    private void onBookingTimeSelected(long customTime) {
        this.bookingTime = customTime;

        actions.setDepartTime(customTime);
    }

    /**
     * True selects tab 1 and shows the time text and row. False clears bookingTime, selects tab 0
     * and hides both. A tab is only set when it differs from the current one.
     */
    void setBookingMode(boolean mode) {
        if (mode) {
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
                mStlTaxiConfirmBookingTab.setCurrentTab(1);
            }
        } else {
            bookingTime = 0;
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
                mStlTaxiConfirmBookingTab.setCurrentTab(0);
            }
        }

        mTvConfirmBookingTime.setVisibility(mode ? View.VISIBLE : View.GONE);
        mLlConfirmBookingTime.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    void setBookingTime(long bookingTime) {
        this.bookingTime = bookingTime;

        mTvConfirmBookingTime.setText(TimeFormatter.format(bookingTime));
    }

    /**
     * One handler serves five views and dispatches by view id. The binding class routes every one
     * of them here.
     */
    @OnClick({R.id.tv_confirm_call_taxi, R.id.ll_confirm_booking_time, R.id.ll_confirm_words, R.id.tv_cost, R.id.iv_confirm_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_call_taxi:
                actions.submitOrder();
                break;
            case R.id.ll_confirm_booking_time:
                DateTimePickerDialog dialog = new DateTimePickerDialog(
                        host.getContext(),
                        host.getString(R.string.select_start_time),
                        bookingTime,
                        t -> onBookingTimeSelected(t)
                );

                dialog.show();

                break;
            case R.id.ll_confirm_words:
                SendWordActivity.start(host.getContext(), CarType.RIDER);
                break;
            case R.id.tv_cost:
                // Cost detail opens only once the presenter holds a cost; before that a tap does
                // nothing.
                if (actions.cost != null) {
                    CostDetailActivity.start(host.getContext(), CarType.RIDER, actions.cost);
                }
                break;
            case R.id.iv_confirm_locate:
                actions.showOrderInfo();
                break;
        }
    }

    /**
     * Re-enables ordering and cost taps, then renders a prefix string, the amount with one decimal
     * at size 25, and a suffix string. For example, a cost of 7.25 shows as 7.3 between the two
     * strings.
     */
    void setCostAndCoupons(double cost, double coupon) {
        mTvCallTaxi.setEnabled(true);
        mTvCost.setClickable(true);

        SpanBuilder
                .of(rootView.getResources().getString(R.string.yue))
                .append(String.format(Locale.CHINA, "%.01f", cost))
                .size(25, rootView.getContext())
                .append(rootView.getResources().getString(R.string.yuan))
                .into(mTvCost);

        // A coupon of exactly 0 hides the coupon line. Any other value, negatives included, is
        // formatted to one decimal and inserted into the coupon string.
        if (coupon != 0) {
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(host.getResources().getString(R.string.counpons, String.format(Locale.CHINA, "%.01f", coupon)));
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null message falls back to the default extra-demand string.
     */
    void setConfirmWords(String words) {
        if (words != null) {
            mTvConfirmWords.setText(words);
        } else {
            mTvConfirmWords.setText(R.string.extra_demand);
        }
    }

    /**
     * Counterpart of setCostAndCoupons, which is the only method here that undoes it. It disables
     * ordering and cost taps, shows the given text at 25sp in place of the amount, and hides the
     * coupons.
     */
    void setCostLocked(String text) {
        mTvCallTaxi.setEnabled(false);
        mTvCost.setClickable(false);
        mTvCost.setText(text);
        mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvCoupons.setVisibility(View.GONE);
    }

}
