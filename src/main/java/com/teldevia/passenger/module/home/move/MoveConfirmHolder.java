/*
 * Drives the confirm panel of the move mode by holding the car-type and floor option lists, the
 * chosen indexes and the departure time, and turning picker choices into presenter calls. Car
 * types arrive through setCarTypes and floors through setFloorOptions. Picking a car type asks the
 * presenter for estimates, and once both a move-out and a move-into floor are chosen, their uuids
 * go to route planning. The presenter answers through showPrice or showUnavailable, which switch
 * the call button and cost view between active and inactive. The booking tab switches between
 * immediate and reserved orders.
 */
package com.teldevia.passenger.module.home.move;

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
import com.teldevia.passenger.module.vo.FloorVo;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;

import font.IconFont;
import app.ride.CarType;
import util.IconBuilder;
import util.SpanBuilder;
import util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Confirm panel for the move-by-loading car mode.
 *
 * Summary:
 * - Handles request params, validation, and booking action for move mode.
 * - Coordinates UI actions with the shared Presenter state.
 * - Provides user feedback and opens required detail screens.
 */
public class MoveConfirmHolder {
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
    @BindView(R.id.tv_move_out)
    TextView mTvMoveOut;
    @BindView(R.id.tv_move_into)
    TextView mTvMoveInto;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;

    /**
     * Position of the chosen car type in levelNames and carTypeUuids; it is 0 before any choice
     * and preselects that item when the picker opens.
     */
    private int carTypeIndex = 0;
    /**
     * Both floor indexes stay null until the user picks a floor; null blocks route planning in
     * dispatchFloorSelection.
     */
    private Integer moveOutIndex;
    private Integer moveIntoIndex;
    /**
     * Zero marks an immediate ride; a nonzero value is the chosen reservation time, also used as
     * the picker's starting value.
     */
    private long startTime;
    /**
     * levelNames and carTypeUuids are parallel: the same index names and identifies one car type,
     * and both are filled together in setCarTypes.
     */
    private List<String> levelNames = new ArrayList<>();
    private List<String> carTypeUuids = new ArrayList<>();
    /**
     * floorNames and floorUuids are parallel in the same way; the names also carry the fare text
     * shown in the picker.
     */
    private List<String> floorNames = new ArrayList<>();
    private List<String> floorUuids = new ArrayList<>();
    private final View rootView;
    private final MovePresenter presenter;
    private final MoveFragment context;

    /**
     * Indexed by car type position; positions past the third get no icon (see onCarTypeSelected).
     */
    private int[] carTypeIcons = {
            R.drawable.hujiao_icon_mianbaoche,
            R.drawable.hujiao_icon_huoche,
            R.drawable.hujiao_icon_dahuoche
    };

    public MoveConfirmHolder(View rootView, MovePresenter presenter, MoveFragment context) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.context = context;
        // Binding must come first because initViews and the tab listener use the bound fields.
        ButterKnife.bind(this, rootView);
        initViews();
        setupTabListener();
    }

    private void setupTabListener() {
        mStlTaxiConfirmBookingTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {

            }

            @Override
            public void onTabSelect(int index) {
                // Index 0 is treated as the immediate tab: the time is cleared and booking
                // disabled; any other index enables booking.
                if (index == 0) {
                    // 实时用车
                    startTime = 0;
                    presenter.disableBooking();
                } else {
                    presenter.enableBooking();
                }
            }
        });
    }

    private void initViews() {
        IconFont.IconName relocationIcon = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, relocationIcon).size(35).padding(5).color(R.color.icon_main_press)
                .background(R.color.white).normal(relocationIcon).size(35).padding(5)
                .color(R.color.icon_main).background(R.color.white).into(mIvConfirmLocate);

        // Initialize tab options.
        String[] tabs = context.getResources().getStringArray(R.array.taxi_booking_tab);
        // The listener treats tab 0 as immediate, so the order of this string array decides which
        // tab means what.
        mStlTaxiConfirmBookingTab.setTabData(tabs);
    }

    /**
     * 触发路径规划
     */
    private void dispatchFloorSelection() {
        // With either floor missing, the reason is shown in the cost view and the call button is
        // disabled instead of planning; picking move-out first shows this, and picking move-into
        // afterwards plans the route.
        if (moveOutIndex == null || moveIntoIndex == null) {
            showUnavailable("请选择搬出楼层，搬入楼层");
            return;
        }
        // The stored indexes came from the picker over floorNames, so the same positions select
        // the matching uuids.
        presenter.planRoute(floorUuids.get(moveOutIndex), floorUuids.get(moveIntoIndex));
    }

    private void onStartTimeSelected(long startTime) {
        this.startTime = startTime;
        // Kept locally so the picker reopens on this time, then forwarded to the presenter.
        presenter.setDepartTime(startTime);
    }

    // 选择车类型
    private void onCarTypeSelected(int position, String value) {
        carTypeIndex = position;
        // The picker position indexes all three sources: for position 1 the label is
        // levelNames[1], the icon is the second drawable and estimates use carTypeUuids[1].
        mTvCarType.setText(levelNames.get(position));
        if (position < carTypeIcons.length) {
            mIvCarType.setImageResource(carTypeIcons[position]);
        } else {
            mIvCarType.setImageDrawable(null);
        }
        presenter.fetchEstimates(carTypeUuids.get(position));
    }

    // 选择搬出楼
    private void onMoveOutSelected(int index, String value) {
        moveOutIndex = index;
        mTvMoveOut.setText(value);
        dispatchFloorSelection();
    }

    // 选择搬入楼
    private void onMoveIntoSelected(int index, String value) {
        moveIntoIndex = index;
        mTvMoveInto.setText(value);
        dispatchFloorSelection();
    }

    /**
     * Clears the car type names, both floor lists and both indexes, and puts the placeholder texts
     * back, so the floor pickers stay closed until new floors arrive.
     */
    void resetSelections() {
        levelNames.clear();
        carTypeIndex = 0;
        mTvCarType.setText(context.getString(R.string.select_car_type));
        moveOutIndex = null;
        moveIntoIndex = null;
        floorNames.clear();
        floorUuids.clear();
        mTvMoveOut.setText(R.string.moved_out_of_the_floor);
        mTvMoveInto.setText(R.string.moved_into_of_the_floor);
    }

    /**
     * The tab is only changed when it differs; leaving reservation also zeroes the start time, and
     * the time row is visible only while reserving.
     */
    void selectBookingType(boolean reserve) {
        if (reserve) {
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
                mStlTaxiConfirmBookingTab.setCurrentTab(1);
            }
        } else {
            startTime = 0;
            if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
                mStlTaxiConfirmBookingTab.setCurrentTab(0);
            }
        }
        mTvConfirmBookingTime.setVisibility(reserve ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_confirm_booking_time,
            R.id.ll_confirm_words,
            R.id.ll_car_type,
            R.id.ll_move_out,
            R.id.ll_move_into,
            R.id.iv_confirm_locate,
            R.id.tv_cost,
            R.id.tv_confirm_call_taxi})
    public void onClick(View v) {
        // One handler serves every clickable view wired through the binding.
        switch (v.getId()) {
            case R.id.ll_car_type:  // 选择车型
                // Before any car types are loaded, the click is ignored without feedback.
                if (levelNames.isEmpty()) {
                    return;
                }
                new OptionPickerDialog(
                        context.getContext(),
                        context.getString(R.string.select_car_type),
                        this::onCarTypeSelected)
                        .setItems(levelNames, carTypeIndex)
                        .show();
                break;
            case R.id.ll_confirm_words:  // 输入框选择
                SendWordActivity.start(context.getContext(), CarType.MOVE);
                break;
            case R.id.ll_move_out:  // 选择搬出楼
                // An empty floor list shows a toast instead of an empty picker; floors only exist
                // after setFloorOptions has run.
                if (floorNames.isEmpty()) {
                    context.showToastText("请先选择车型");
                    return;
                }
                // The picker preselects the current move-out floor, or the first item when none is
                // chosen.
                new OptionPickerDialog(
                        context.getContext(),
                        context.getString(R.string.moved_out_of_the_floor),
                        this::onMoveOutSelected)
                        .setItems(floorNames, moveOutIndex == null ? 0 : moveOutIndex)
                        .show();
                break;
            case R.id.ll_move_into:  // 选择搬入楼
                if (floorNames.isEmpty()) {
                    context.showToastText("请先选择车型");
                    return;
                }
                new OptionPickerDialog(
                        context.getContext(),
                        context.getString(R.string.moved_into_of_the_floor),
                        this::onMoveIntoSelected)
                        .setItems(floorNames, moveIntoIndex == null ? 0 : moveIntoIndex)
                        .show();
                break;
            case R.id.tv_confirm_booking_time:  // 预约时间
                // The picker opens on the current start time, which is 0 for an immediate ride.
                new DateTimePickerDialog(
                        context.getContext(),
                        context.getString(R.string.select_start_time),
                        startTime,
                        this::onStartTimeSelected
                ).show();
                break;
            case R.id.iv_confirm_locate:
                presenter.postBottomPadding();
                break;
            case R.id.tv_cost:
                // The detail screen opens only once the presenter has a cost; while unavailable,
                // the cost view is also not clickable.
                if (presenter.cost != null) {
                    CostDetailActivity.start(context.getContext(), CarType.MOVE, presenter.cost);
                }
                break;
            case R.id.tv_confirm_call_taxi: // 呼叫车辆
                presenter.submitOrder();
                break;
        }
    }

    void showStartTime(long startTime) {
        this.startTime = startTime;
        // Updates the local time without calling the presenter, so a time pushed from the
        // presenter is not sent back.
        mTvConfirmBookingTime.setText(TimeFormatter.format(startTime));
    }

    /**
     * Rebuilds both parallel lists, then shows the unavailable state until a car type and floors
     * are chosen.
     */
    public void setCarTypes(List<CarTypeEntity> entities) {
        levelNames.clear();
        carTypeUuids.clear();
        for (CarTypeEntity entity : entities) {
            levelNames.add(entity.getLevelName());
            carTypeUuids.add(entity.getUuid());
        }
        showUnavailable("请先选择车型和楼层");
    }

    // set楼层列表
    void setFloorOptions(List<FloorVo> floorVos) {
        floorNames.clear();
        floorUuids.clear();
        for (FloorVo floor : floorVos) {
            // Each label is the name, a space, the fare and the currency unit string; for name
            // "3F" and fare 50 it reads "3F 50" followed by the unit.
            floorNames.add(floor.getName() + " " + floor.getFare() + context.getString(R.string.yuan));
            floorUuids.add(floor.getUuid());
        }
        // Selections the user already made are shown against the new list when still in range,
        // otherwise cleared, before route planning runs again.
        if (moveOutIndex != null && moveOutIndex < floorNames.size()) {
            mTvMoveOut.setText(floorNames.get(moveOutIndex));
        } else {
            moveOutIndex = null;
            mTvMoveOut.setText(R.string.moved_out_of_the_floor);
        }
        if (moveIntoIndex != null && moveIntoIndex < floorNames.size()) {
            mTvMoveInto.setText(floorNames.get(moveIntoIndex));
        } else {
            moveIntoIndex = null;
            mTvMoveInto.setText(R.string.moved_into_of_the_floor);
        }
        // Runs route planning again with the refreshed uuids, or shows the unavailable reason when
        // a selection was cleared above.
        dispatchFloorSelection();
    }

    /**
     * Reverses showUnavailable by enabling the call button and cost click, and prints the amount
     * with one decimal, so 88.26 becomes "88.3".
     */
    void showPrice(double amount, double couponAmount) {
        mTvCallTaxi.setEnabled(true);
        mTvCost.setClickable(true);
        SpanBuilder.of(rootView.getResources().getString(R.string.yue))
                .append(String.format(Locale.CHINA, "%.01f", amount))
                .size(25, rootView.getContext())
                .append(rootView.getResources().getString(R.string.yuan))
                .into(mTvCost);
        // The coupon line appears only for a nonzero coupon amount; exactly 0.0 hides it.
        if (couponAmount != 0) {
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(context.getResources().getString(R.string.counpons, String.format(Locale.CHINA, "%.01f", couponAmount)));
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setConfirmWords(String words) {
        // Null restores the default extra-demand placeholder.
        if (words != null) {
            mTvConfirmWords.setText(words);
        } else {
            mTvConfirmWords.setText(R.string.extra_demand);
        }
    }

    /**
     * Disables ordering, replaces the price with the reason at 25 sp and hides the coupon line
     * until showPrice runs again.
     */
    void showUnavailable(String reason) {
        mTvCallTaxi.setEnabled(false);
        mTvCost.setClickable(false);
        mTvCost.setText(reason);
        mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvCoupons.setVisibility(View.GONE);
    }
}
