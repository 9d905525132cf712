/*
 * Drives the rental panel. It keeps the chosen start time, the origin's city status, and
 * index-aligned name and id lists for car types and packages, and turns taps into pickers,
 * activity launches or presenter calls. Picks go back as presenter requests such as selectLevel,
 * fetchCost and onDepartTimeChanged, while the presenter pushes data in through setCarTypes,
 * setPackages, setOrigin and showPrice. The panel opens and closes by animating its height between
 * 0 and collapsedHeight, and the cost area moves between loading, priced and no-package states.
 */
package com.teldevia.passenger.module.home.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;
import com.teldevia.view.loadingview.BounceLoading;

import app.ride.CarType;
import app.ride.CityStatus;
import app.ride.PlaceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtil;
import util.SpanBuilder;
import util.TimeFormatter;

public class SpecialRentHolder {
    private final View rootView;
    private final SpecialHomePresenter homeListener;
    private final SpecialFragment host;

    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    @BindView(R.id.tv_rent_origin)
    TextView mTvRentOrigin;
    @BindView(R.id.tv_time_type)
    TextView mTvTimeType;
    @BindView(R.id.tv_confirm_person)
    TextView mTvConfirmPerson;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.bounce_loading)
    BounceLoading mBounceLoading;
    @BindView(R.id.tv_confirm_call)
    TextView mTvCall;
    @BindView(R.id.iv_car_type)
    ImageView mIvCarType;

    /**
     * Starts as open so the origin row works before any origin arrives; showCityClosed and
     * setOrigin change it.
     */
    private CityStatus originState = CityStatus.CITY_OPEN;
    /**
     * Despite its name, this holds the full open height: 330dp in pixels, the end value of opening
     * and the start value of closing.
     */
    private final int collapsedHeight;
    /**
     * Stays 0 until a time is set; the date-time picker opens on this value.
     */
    private long rentStartTime;
    /**
     * Names and ids are filled together in setCarTypes, so index i in one list matches index i in
     * the other. packageNames and packageUuids follow the same rule in setPackages.
     */
    private List<String> carTypeNames = new ArrayList<>();
    private List<String> carTypeUuids = new ArrayList<>();
    private List<String> packageNames = new ArrayList<>();
    private List<String> packageUuids = new ArrayList<>();
    private int selectedCarTypeIndex;
    /**
     * null means no package has been picked yet; the picker and setPackages then use index 0.
     */
    private Integer selectedPackageIndex;
    /**
     * Only the first three car type positions have an icon; a higher index reuses the last one.
     */
    private int[] carTypeIcons = {R.drawable.zhuanche_icon_shushi, R.drawable.zhuanche_icon_shangwu, R.drawable.zhuanche_icon_haohua};


    public SpecialRentHolder(View rootView, SpecialHomePresenter homeListener, SpecialFragment host) {
        this.rootView = rootView;
        this.homeListener = homeListener;
        this.host = host;
        this.selectedCarTypeIndex = 0;
        ButterKnife.bind(this, rootView);

        collapsedHeight = DensityUtil.dpToPx(host.getContext(), 330.0f);

        // the initial view is collapsed
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // A height of 0 keeps the panel hidden until animateVisibility opens it. This needs
        // rootView to already have layout params from its parent.
        layoutParams.height = 0;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Called by the rent time picker. It stores the pick so the picker reopens on it next time,
     * then tells the presenter.
     */
    private void setStartTime(long timeMillis) {
        this.rentStartTime = timeMillis;
        homeListener.onDepartTimeChanged(timeMillis);
    }

    /**
     * The index comes from the package picker and addresses packageUuids, whose order matches
     * packageNames.
     */
    private void onPackageSelected(int index, String packageName) {
        this.selectedPackageIndex = index;
        mTvTimeType.setText(packageName);
        homeListener.fetchCost(packageUuids.get(index));
    }

    private void onCarTypeSelected(int index, String carTypeName) {
        this.selectedCarTypeIndex = index;
        mTvCarType.setText(carTypeNames.get(index));
        // The icon index is clamped to the array: index 1 gives the second icon, and index 4 gives
        // min(4, 2) = 2, the third.
        mIvCarType.setImageResource(carTypeIcons[Math.min(index, carTypeIcons.length - 1)]);
        homeListener.selectLevel(carTypeUuids.get(index));
    }

    /**
     * Each animation frame sets the height from the animator's current Integer value, and
     * re-setting the params makes the view lay out again at that height.
     */
    private void animateHeightOpen(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        rootView.setLayoutParams(layoutParams);

    }

    private void animateHeightClose(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Unlike setStartTime, this writes the label and does not call onDepartTimeChanged, so a time
     * pushed in from outside causes no presenter callback.
     */
    void setRentTime(long time) {
        this.rentStartTime = time;
        mTvRentTime.setText(TimeFormatter.format(time));
    }

    /**
     * carTypes must be non-empty, otherwise get(0) throws. Every reload resets the choice to the
     * first type and reports it to the presenter.
     */
    public void setCarTypes(List<CarTypeEntity> carTypes) {
        this.carTypeNames.clear();
        this.carTypeUuids.clear();
        this.selectedCarTypeIndex = 0;
        for (CarTypeEntity entity : carTypes) {
            this.carTypeNames.add(entity.getLevelName());
            this.carTypeUuids.add(entity.getUuid());
        }
        mTvCarType.setText(carTypeNames.get(0));
        homeListener.selectLevel(carTypeUuids.get(0));
    }

    void showCityClosed() {
        originState = CityStatus.CITY_CLOSED;
        mTvRentOrigin.setText(R.string.city_not_open_origin);
    }

    /**
     * A null origin marks the location as failed. A non-null one reopens the origin row and starts
     * nearby polling, passing longitude before latitude.
     */
    void setOrigin(AddressVO origin) {
        if (origin == null) {
            originState = CityStatus.CITY_FAILED;
            mTvRentOrigin.setText(R.string.current_position);
        } else {
            originState = CityStatus.CITY_OPEN;
            mTvRentOrigin.setText(origin.getTitle());
            homeListener.startNearbyPolling(origin.getLng(), origin.getLat());
        }
    }

    void setPassenger(PassengerVo passenger) {
        if (passenger != null) {
            mTvConfirmPerson.setText(passenger.getNickname());
        } else {
            mTvConfirmPerson.setText(R.string.pass_title);
        }
    }

    @OnClick({R.id.ll_rent_time, R.id.rl_rent_origin, R.id.rl_time_type, R.id.ll_confirm_person, R.id.ll_car_type, R.id.tv_cost, R.id.tv_confirm_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rent_time:
                // The picker opens on rentStartTime and hands the chosen time to setStartTime.
                new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time), rentStartTime, this::setStartTime).show();
                break;

            case R.id.rl_rent_origin:
                // Address selection opens only when the status is open; the failed and closed
                // states each show their own toast.
                if (originState == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                } else if (originState == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                } else {
                    SelectAddressActivity.start(host.getContext(), PlaceType.ORIGIN, CarType.SPECIAL);
                }
                break;

            case R.id.rl_time_type:
                // The list is empty before any packages load or after showNoPackage, so the tap
                // does nothing.
                if (packageNames.isEmpty()) {
                    return;
                }
                new OptionPickerDialog(
                        host.getContext(),
                        "选择套餐",
                        this::onPackageSelected)
                        .setItems(packageNames, selectedPackageIndex == null ? 0 : selectedPackageIndex)
                        .show();
                break;

            case R.id.ll_confirm_person:
                // Sends a signed-out user to login instead of the passenger page.
                if (homeListener.isLoggedIn()) {
                    PassActivity.start(host.getContext());
                } else {
                    LoginActivity.start(host.getContext());
                }
                break;

            case R.id.ll_car_type:
                if (carTypeNames.isEmpty()) {
                    return;
                }
                new OptionPickerDialog(host.getContext(), host.getString(R.string.select_car_type), this::onCarTypeSelected)
                        .setItems(carTypeNames, selectedCarTypeIndex)
                        .show();
                break;

            case R.id.tv_confirm_call:
                homeListener.submitOrder();
                break;

            case R.id.tv_cost:
                // cost is read straight from the presenter; until it is set, the tap does nothing.
                if (homeListener.cost != null) {
                    CostDetailActivity.start(host.getContext(), CarType.SPECIAL, homeListener.cost);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Keeps the previous selection across reloads, falling back to 0 when nothing has been picked
     * yet or the index is past the end of the new list. The new list must be non-empty, otherwise
     * get throws.
     */
    void setPackages(List<ResourcesEntity> packages) {
        this.packageNames.clear();
        this.packageUuids.clear();
        for (ResourcesEntity entity : packages) {
            this.packageNames.add(entity.getName());
            this.packageUuids.add(entity.getUuid());
        }
        // Example: with index 3 picked before and a new list of 2 packages, the index resets to
        // null, and package 0 is shown and priced.
        if (selectedPackageIndex != null && selectedPackageIndex >= packageNames.size()) {
            selectedPackageIndex = null;
        }
        this.mTvTimeType.setText(this.packageNames.get(selectedPackageIndex == null ? 0 : selectedPackageIndex));
        homeListener.fetchCost(this.packageUuids.get(selectedPackageIndex == null ? 0 : selectedPackageIndex));
    }

    /**
     * Animates from 0 to collapsedHeight when opening and back to 0 when closing, then calls
     * callback once the animation ends.
     */
    void animateVisibility(boolean toOpen, AnimationEndCallback callback) {
        ValueAnimator animator;
        AnimatorListenerAdapter listener;
        if (toOpen) {
            animator = ValueAnimator.ofInt(0, collapsedHeight);
            animator.addUpdateListener(this::animateHeightOpen);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onEnd();
                }
            };
        } else {
            animator = ValueAnimator.ofInt(collapsedHeight, 0);
            animator.addUpdateListener(this::animateHeightClose);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onEnd();
                }
            };
        }
        animator.addListener(listener);
        animator.start();
        // Runs when the animation starts, not when it ends, so opening shows the loading indicator
        // at once and closing stops it.
        setLoadingState(toOpen);
    }

    /**
     * Clearing both lists makes later package taps return early. The call button is disabled and
     * the cost is not clickable, with the message shown in the cost text at 25sp, until showPrice
     * turns both back on.
     */
    void showNoPackage(String message) {
        this.packageNames.clear();
        this.packageUuids.clear();
        this.mTvTimeType.setText("暂无套餐");
        this.mTvCall.setEnabled(false);
        this.mTvCost.setClickable(false);
        this.mTvCost.setText(message);
        this.mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        this.mTvCoupons.setVisibility(View.GONE);
    }

    /**
     * Called from onAnimationEnd of the height animator, once per animateVisibility call.
     */
    interface AnimationEndCallback {
        void onEnd();
    }

    /**
     * Loading hides the cost and coupon lines and disables the call button. Ending loading only
     * stops the indicator and shows the cost, so the call button stays disabled and coupons stay
     * hidden until showPrice.
     */
    void setLoadingState(boolean loading) {
        if (loading) {
            mBounceLoading.start();
            mTvCost.setVisibility(View.GONE);
            mTvCoupons.setVisibility(View.GONE);
            mTvCall.setEnabled(false);
        } else {
            mBounceLoading.stop();
            mTvCost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the call button and cost click back on after showNoPackage or setLoadingState turned
     * them off. The price is written between the yue and yuan strings with one decimal under
     * Locale.CHINA, so 12.34 becomes "12.3".
     */
    void showPrice(double price, Double coupons) {
        mTvCall.setEnabled(true);
        mTvCost.setClickable(true);
        SpanBuilder.of(rootView.getResources().getString(R.string.yue))
                .append(String.format(Locale.CHINA, "%.01f", price))
                .size(25, rootView.getContext())
                .append(rootView.getResources().getString(R.string.yuan))
                .into(mTvCost);
        // A null coupons value hides the coupon line; otherwise the amount, formatted to one
        // decimal, goes into the saving_money string.
        if(coupons != null){
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(host.getResources().
                    getString(R.string.saving_money, String.format(Locale.CHINA, "%.01f", coupons)));
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }
}
