/*
 * Drives the order-confirmation panel of the taxi screen by binding its views, styling them, and
 * turning taps into presenter calls, pickers or new screens. The booking time and the scheduling
 * fee index are kept in two fields. They reseed the pickers the next time they open, while the
 * presenter receives the chosen time and the fee amount. The host fragment supplies context,
 * strings and resources, and other code in the package pushes display state back in through the
 * package-private setters such as setPerson, setWords and setBookingTime.
 */
package com.teldevia.passenger.module.home.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.sendword.SendWordActivity;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;

import app.ride.CarType;
import font.IconFont.IconName;
import util.IconBuilder;
import util.TimeFormatter;
import app.icons.IconDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TaxiConfirmHolder {

    @BindView(R.id.tv_confirm_call_taxi)
    TextView mTvCallTaxi;
    @BindView(R.id.tv_confirm_booking_time)
    TextView mTvConfirmBookingTime;
    @BindView(R.id.tv_confirm_person)
    TextView mTvConfirmPerson;
    @BindView(R.id.tv_confirm_scheduling_fee)
    TextView mTvConfirmSchedulingFee;
    @BindView(R.id.tv_confirm_words)
    TextView mTvConfirmWords;
    @BindView(R.id.stl_taxi_confirm_booking_tab)
    SegmentTabLayout mStlTaxiConfirmBookingTab;
    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;
    @BindView(R.id.ll_confirm_booking_time)
    LinearLayout mLlConfirmBookingTime;
    @BindView(R.id.tv_ask_invoice)
    TextView mTvAskInvoice;

    private final TaxiFragment hostView;
    private final View rootView;
    private final TaxiHomePresenter presenter;

    /**
     * Last time chosen in the picker or passed to setBookingTime, in milliseconds; it is handed to
     * the picker as its starting value.
     */
    private long bookingTime;
    /**
     * Row of the fee list last chosen, 0 meaning no extra fee; it preselects the picker row and is
     * set back to 0 by resetSchedulingFee.
     */
    private int schedulingFeeIndex;

    public TaxiConfirmHolder(View view, TaxiHomePresenter presenter, TaxiFragment fragment) {
        rootView = view;
        this.presenter = presenter;
        hostView = fragment;
        // Binding must come first: setupViews and bindTabListener use the annotated fields, which
        // are null until ButterKnife fills them here.
        ButterKnife.bind(this, view);
        setupViews();
        bindTabListener();
    }

    /**
     * Builds 51 labels on every call. Index 0 is the opt-out text and index i is the number i
     * followed by the currency suffix, so index 5 gives "5" plus that suffix and the index equals
     * the fee amount.
     */
    private List<String> buildSchedulingFeeList() {
        List<String> schedulingFeeList = new ArrayList<>(51);
        schedulingFeeList.add(hostView.getString(R.string.dont_add_schedule));
        for (int i = 1; i < 51; i++) {
            schedulingFeeList.add(i + hostView.getString(R.string.yuan));
        }
        return schedulingFeeList;
    }

    private void bindTabListener() {
        mStlTaxiConfirmBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {
            }

            @Override
            public void onTabSelect(int index) {
                // Tab 0 hides the pending-order state and any other tab shows it; reselecting the
                // current tab does nothing.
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
        // A relative drawable puts the icon at the start edge, which is the right side in
        // right-to-left layouts.
        mTvConfirmBookingTime.setCompoundDrawablesRelative(timeIcon, null, null, null);
        // Throttle taps on the call button to one per second
        com.jakewharton.rxbinding.view.RxView.clicks(mTvCallTaxi).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onCallTaxiClicked(v));
        // The calls before normal() style the pressed state and the calls after it the resting
        // state; into() applies both to the locate button.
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
                .into(mIvConfirmLocate);
        // Tab labels come from a string array whose order must agree with the index rules in the
        // tab listener and in setBookingMode.
        String[] items = hostView.getResources().getStringArray(R.array.taxi_booking_tab);
        mStlTaxiConfirmBookingTab.setTabData(items);
    }

    /**
     * Reached at most once per second because of the throttle set up in setupViews; the Void
     * argument carries no data.
     */
    private void onCallTaxiClicked(Void v) {
        presenter.submitOrder();
    }

    /**
     * Stores the pick so the next picker opens on it and forwards it to the presenter; the visible
     * label changes only through setBookingTime.
     */
    private void onBookingTimeChosen(long timeInMs) {
        bookingTime = timeInMs;
        presenter.setStartTime(timeInMs);
    }

    private void onSchedulingFeeChosen(int index, String value) {
        schedulingFeeIndex = index;
        if (index != 0) {
            // Recovers the amount by removing 元 from the label and parsing the rest, so index 7
            // yields 7; the suffix string must leave only digits after that removal, or parseInt
            // throws NumberFormatException.
            presenter.setCount(Integer.parseInt(buildSchedulingFeeList().get(index).replaceAll("元", "")));
            mTvConfirmSchedulingFee.setText(buildSchedulingFeeList().get(index));
        } else {
            // Index 0 sends a count of 0 and restores the generic label rather than showing the
            // opt-out text.
            presenter.setCount(0);
            mTvConfirmSchedulingFee.setText(R.string.schedule);
        }
    }

    /**
     * Clears only the local index and the label; the presenter's count is left as it was.
     */
    void resetSchedulingFee() {
        schedulingFeeIndex = 0;
        mTvConfirmSchedulingFee.setText(R.string.schedule);
    }

    /**
     * True selects tab 1 and shows both time views, false selects tab 0 and hides them with GONE
     * so they take no space; the index check skips selecting a tab that is already current.
     */
    void setBookingMode(boolean isOrderNow) {
        int currentTabIndex = mStlTaxiConfirmBookingTab.getCurrentTab();
        if (isOrderNow) {
            if (currentTabIndex != 1) mStlTaxiConfirmBookingTab.setCurrentTab(1);
        } else {
            if (currentTabIndex != 0) mStlTaxiConfirmBookingTab.setCurrentTab(0);
        }
        mTvConfirmBookingTime.setVisibility(isOrderNow ? View.VISIBLE : View.GONE);
        mLlConfirmBookingTime.setVisibility(isOrderNow ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates both the picker seed and the formatted label without notifying the presenter.
     */
    void setBookingTime(long timeInMs) {
        bookingTime = timeInMs;
        mTvConfirmBookingTime.setText(TimeFormatter.format(timeInMs));
    }

    /**
     * A null passenger falls back to the default title text.
     */
    void setPerson(PassengerVo vo) {
        if (vo != null) {
            mTvConfirmPerson.setText(vo.getNickname());
        } else {
            mTvConfirmPerson.setText(R.string.pass_title);
        }
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves five views and branches on the view id; the person, fee and words rows
     * reach it only through their click listeners, since they have no field.
     */
    @OnClick({R.id.ll_confirm_scheduling_fee, R.id.ll_confirm_booking_time,
            R.id.ll_confirm_person, R.id.ll_confirm_words, R.id.iv_confirm_locate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_confirm_locate:
                presenter.showWaitingPopup();
                break;
            case R.id.ll_confirm_scheduling_fee:
                // The dialog opens on the last chosen row and reports the pick back through
                // onSchedulingFeeChosen.
                new OptionPickerDialog(hostView.getContext(),
                        hostView.getString(R.string.dialog_title_schedule),
                        (int index, String value) -> {
                            onSchedulingFeeChosen(index, value);
                        })
                        .setItems(buildSchedulingFeeList(), schedulingFeeIndex)
                        .show();
                break;
            case R.id.ll_confirm_booking_time:
                // Seeded with bookingTime, and the chosen time comes back through
                // onBookingTimeChosen.
                new DateTimePickerDialog(
                        hostView.getContext(),
                        hostView.getString(R.string.select_start_time),
                        bookingTime,
                        time -> onBookingTimeChosen(time))
                        .show();
                break;
            case R.id.ll_confirm_person:
                // Users without a session are sent to the login screen instead of the passenger
                // screen.
                if (presenter.isLoggedIn()) {
                    PassActivity.start(hostView.getContext());
                } else {
                    LoginActivity.start(hostView.getContext());
                }
                break;
            case R.id.ll_confirm_words:
                SendWordActivity.start(hostView.getContext(), CarType.TAXI);
                break;
        }
    }

    /**
     * A null word shows the send_word placeholder text.
     */
    void setWords(String word) {
        if (word != null) {
            mTvConfirmWords.setText(word);
        }  else {
            mTvConfirmWords.setText(R.string.send_word);
        }
    }
}
