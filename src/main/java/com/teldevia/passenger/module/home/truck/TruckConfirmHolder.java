/*
 * Drives the truck order confirmation panel. It binds the confirm layout's views, turns taps into
 * presenter calls or picker dialogs, and shows what the presenter pushes back: car types, price,
 * booking time and extra words. setCarTypes fills two parallel lists, names and ids, and both the
 * car-type picker and onCarTypeSelected index them by the same position. Each cost request sends
 * that chosen id together with bookingTime. Booking state lives both in the segment tab and in
 * bookingTime, which is reset to 0 whenever immediate mode is chosen.
 */
package com.teldevia.passenger.module.home.truck;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.sendword.SendWordActivity;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;

import font.IconFont;
import app.ride.CarType;
import util.IconBuilder;
import util.SpanBuilder;
import util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TruckConfirmHolder {
    private final View rootView;
    private final TruckPresenter presenter;
    private final TruckFragment host;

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
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.iv_car_type)
    ImageView mIvCarType;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    /**
     * Departure time handed to the time picker and to cost requests. 0 means no booking time is
     * chosen; the immediate tab and setBookingMode(false) both reset it to 0.
     */
    private long bookingTime;

    /**
     * Position of the selected car type in levelNames and carTypeUuids. setCarTypes resets it to 0
     * so it never points past the end of a shorter new list.
     */
    private int carTypeIndex = 0;

    /**
     * Parallel lists filled together by setCarTypes: index i of each describes the same car type,
     * so both must always keep the same length.
     */
    private List<String> levelNames = new ArrayList<>();
    private List<String> carTypeUuids = new ArrayList<>();

    public TruckConfirmHolder(View itemView, TruckPresenter presenter, TruckFragment host) {
        rootView = itemView;
        this.presenter = presenter;
        this.host = host;
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler. initViews
        // and initTabListener dereference those fields, so they must run after this call.
        ButterKnife.bind(this, itemView);
        initViews();
        initTabListener();
    }

    private void initTabListener() {
        mStlTaxiConfirmBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            // Tab 0 switches to an immediate ride, any other tab to booking
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Clearing the time here keeps an earlier booking time from being sent with
                    // the next requestCost call.
                    bookingTime = 0;
                    presenter.disableBooking();
                } else {
                    presenter.enableBooking();
                }
            }
        });
    }

    private void initViews() {
        IconBuilder.create(true, IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(IconFont.IconName.txi_map_relocation).size(35).padding(5)
                .color(R.color.icon_main).background(R.color.white).into(mIvConfirmLocate);
        // Tab titles come from a string array resource. The listener treats index 0 as immediate,
        // so the array's first entry must be the immediate option.
        String[] tabs = host.getResources().getStringArray(R.array.taxi_booking_tab);
        mStlTaxiConfirmBookingTab.setTabData(tabs);
    }

    @OnClick({R.id.iv_confirm_locate, R.id.ll_car_type, R.id.tv_confirm_booking_time, R.id.ll_confirm_words, R.id.tv_confirm_call_taxi, R.id.tv_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_confirm_locate:
                presenter.showSocketAlert();
                break;
            case R.id.ll_car_type:
                // Before setCarTypes has delivered any types there is nothing to pick, so the tap
                // is ignored.
                if (levelNames.isEmpty()) return;

                // The picker opens preselected at carTypeIndex and reports the chosen position
                // back to onCarTypeSelected.
                OptionPickerDialog dialog = new OptionPickerDialog(host.getContext(), host.getString(R.string.select_car_type), (pos, name) -> onCarTypeSelected(pos, name));
                dialog.setItems(levelNames, carTypeIndex);
                dialog.show();
                break;
            case R.id.tv_confirm_booking_time:
                // The picker starts from the current bookingTime, which is 0 if none is chosen.
                // onBookingTimeSelected stores the result and notifies the presenter but does not
                // set the label; only showBookingTime writes the label.
                DateTimePickerDialog timePicker = new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time),
                        bookingTime, time -> onBookingTimeSelected(time));
                timePicker.show();
                break;
            case R.id.ll_confirm_words:
                SendWordActivity.start(host.getContext(), CarType.TRUCK);
                break;
            case R.id.tv_confirm_call_taxi:
                presenter.submitOrder();
                break;
            case R.id.tv_cost:
                // The cost detail screen needs a computed cost, so the tap does nothing until the
                // presenter holds one.
                if (presenter.cost != null) {
                    CostDetailActivity.start(host.getContext(), CarType.TRUCK, presenter.cost);
                }
                break;
        }
    }

    private void onBookingTimeSelected(long time) {
        bookingTime = time;
        presenter.onDepartTimeChanged(time);
    }

    private void onCarTypeSelected(int type, String name) {
        carTypeIndex = type;
        mTvCarType.setText(levelNames.get(type));
        // The cost is requested with the current booking time and the id at the same index; for
        // example, picking position 2 sends carTypeUuids.get(2).
        presenter.requestCost(bookingTime, carTypeUuids.get(type));
    }

    /**
     * Moves the tab to match the mode only if it is not already there, and shows the booking-time
     * row only in booking mode. Leaving booking mode also clears bookingTime.
     */
    void setBookingMode(boolean booking) {
        if (booking) {
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
                mStlTaxiConfirmBookingTab.setCurrentTab(1);
            }
        } else {
            bookingTime = 0;
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
                mStlTaxiConfirmBookingTab.setCurrentTab(0);
            }
        }
        mTvConfirmBookingTime.setVisibility(booking ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the time so later pickers and cost requests use it, then renders it with
     * TimeFormatter.
     */
    void showBookingTime(long time) {
        bookingTime = time;
        mTvConfirmBookingTime.setText(TimeFormatter.format(time));
    }

    /**
     * Replaces both lists, selects the first entry and asks the presenter to load the route for
     * it. result must hold at least one item, because result.get(0) is read without a check.
     */
    public void setCarTypes(List<CarTypeEntity> result) {
        levelNames.clear();
        carTypeUuids.clear();
        carTypeIndex = 0;
        for (CarTypeEntity item : result) {
            levelNames.add(item.getLevelName());
            carTypeUuids.add(item.getUuid());
        }
        mTvCarType.setText(result.get(0).getLevelName());
        presenter.loadRoute(carTypeUuids.get(0));
    }

    /**
     * Re-enables ordering and cost details, then shows the cost with one decimal between the two
     * currency strings, enlarging the span from the number onward to size 25. For example, 12.36
     * renders as "12.4". The coupon line appears only when coupons is nonzero.
     */
    void showPrice(double cost, double coupons) {
        mTvCallTaxi.setEnabled(true);
        mTvCost.setClickable(true);

        SpanBuilder.of(rootView.getResources().getString(R.string.yue))
                .append(String.format(Locale.CHINA, "%.01f", cost))
                .size(25, rootView.getContext())
                .append(rootView.getResources().getString(R.string.yuan))
                .into(mTvCost);
        if (coupons != 0) {
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(host.getResources().getString(R.string.counpons, String.format(Locale.CHINA, "%.01f", coupons)));
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showWords(String words) {
        if (words != null) {
            mTvConfirmWords.setText(words);
        } else {
            mTvConfirmWords.setText(R.string.extra_demand);
        }
    }

    void showFinalPrice(String text) {
        // Shows a fixed price text, disables ordering and cost details, and hides coupons;
        // showPrice restores the enabled and clickable states. The text size is set on the whole
        // view here because showPrice sizes only a span.
        mTvCallTaxi.setEnabled(false);
        mTvCost.setClickable(false);
        mTvCost.setText(text);
        mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvCoupons.setVisibility(View.GONE);
    }
}
