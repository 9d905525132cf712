/*
 * Drives the rental booking panel of the express home screen: it shows rent time, origin, package,
 * passenger and price, and turns taps into presenter calls or new screens. The constructor binds
 * the views and collapses the panel to zero height; animateExpand later grows or shrinks it and
 * toggles the price loading state. The presenter pushes data in through the package-private show
 * and set methods. User choices flow back through onTimeSelected, onResourceSelected and onClick.
 * cityState, rentTime, selectedIndex and the two resource lists are the state shared between these
 * paths.
 */
package com.teldevia.passenger.module.home.express;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ride.CarType;
import app.ride.CityStatus;
import app.ride.PlaceType;

import util.DensityUtil;
import util.SpanBuilder;
import util.TimeFormatter;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.view.loadingview.BounceLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExpressRentHolder {

    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    @BindView(R.id.tv_rent_origin)
    TextView mTvRentOrigin;
    @BindView(R.id.tv_time_type)
    TextView mTvTimeType;
    @BindView(R.id.tv_confirm_person)
    TextView mTvConfirmPerson;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.bounce_loading)
    BounceLoading mBounceLoading;
    @BindView(R.id.tv_confirm_call)
    TextView mTvCall;
    private final View rootView;
    private final ExpressHomePresenter presenter;
    private final ExpressHomeFragment host;
    private final int maxHeight;
    /**
     * Set by showCityClosed and showOrigin; the origin click reads it to refuse the address picker
     * when the city is closed or the location failed.
     */
    private CityStatus cityState = CityStatus.CITY_OPEN;
    /**
     * Position of the current package in both resource lists. setResources resets it to 0, and it
     * is the preselected item when the picker opens.
     */
    private int selectedIndex = 0;
    private long rentTime;
    /**
     * Parallel lists: index i of the names matches index i of the uuids, which is why setResources
     * fills them in the same loop.
     */
    private List<String> resourceNames = new ArrayList<>();
    private List<String> resourceUuids = new ArrayList<>();

    public ExpressRentHolder(View view, ExpressHomePresenter presenter, ExpressHomeFragment fragment) {
        rootView = view;
        this.presenter = presenter;
        host = fragment;
        ButterKnife.bind(this, view);
        // Full panel height, 290 dp converted to pixels for the current screen density; the
        // animation runs to or from this value.
        maxHeight = DensityUtil.dpToPx(fragment.getContext(), 290.0F);
        // Start collapsed; animateExpand grows the panel up to maxHeight
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);
    }

    /**
     * Remembered so the next time picker opens on this value. This does not change mTvRentTime;
     * only showRentTime writes that label.
     */
    private void onTimeSelected(long time) {
        rentTime = time;
        presenter.setDepartTime(time);
    }

    /**
     * position comes from the picker built over resourceNames, so the same index selects the
     * matching uuid for the price request.
     */
    private void onResourceSelected(int position, String value) {
        selectedIndex = position;
        mTvTimeType.setText(value);
        presenter.loadCostFromCode(resourceUuids.get(position));
    }

    /**
     * Writes each animated height into the layout params; setLayoutParams requests a new layout,
     * so the panel resizes on every frame.
     */
    private void expandHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = animatedValue;
        rootView.setLayoutParams(layoutParams);
    }

    private void collapseHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = animatedValue;
        rootView.setLayoutParams(layoutParams);
    }

    void showRentTime(long time) {
        rentTime = time;
        mTvRentTime.setText(TimeFormatter.format(time));
    }

    void showCityClosed() {
        cityState = CityStatus.CITY_CLOSED;
        mTvRentOrigin.setText(R.string.city_not_open_origin);
    }

    void showOrigin(AddressVO addressVO) {
        if (addressVO == null) {
            cityState = CityStatus.CITY_FAILED;
            mTvRentOrigin.setText(R.string.current_position);
        } else {
            cityState = CityStatus.CITY_OPEN;
            mTvRentOrigin.setText(addressVO.getTitle());
            presenter.startNearbyRefresh(addressVO.getLng(), addressVO.getLat());
        }
    }

    void showConfirmPerson(PassengerVo passengerVo) {
        if (passengerVo != null) {
            mTvConfirmPerson.setText(passengerVo.getNickname());
        } else {
            mTvConfirmPerson.setText(R.string.pass_title);
        }
    }

    /**
     * Replaces the package list, auto-selects the first entry and requests its price at once. The
     * list must not be empty, because get(0) throws IndexOutOfBoundsException on an empty one.
     */
    void setResources(List<ResourcesEntity> resources) {
        resourceNames.clear();
        resourceUuids.clear();
        selectedIndex = 0;
        for (ResourcesEntity resourcesEntity : resources) {
            resourceNames.add(resourcesEntity.getName());
            resourceUuids.add(resourcesEntity.getUuid());
        }
        mTvTimeType.setText(resourceNames.get(0));
        presenter.loadCostFromCode(resourceUuids.get(0));
    }

    /**
     * Expanding, for example, runs from 0 to maxHeight px over 500 ms and calls callback when it
     * ends, so callback must not be null. setLoading runs right after start: expanding starts the
     * spinner and hides the price, while collapsing stops the spinner and shows the price again.
     */
    void animateExpand(boolean expand, AnimationCallback callback) {
        ValueAnimator animator;
        if (expand) {
            animator = ValueAnimator.ofInt(0, maxHeight);
            animator.setDuration(500);
            animator.addUpdateListener(this::expandHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onFinished();
                }
            });

        } else {
            animator = ValueAnimator.ofInt(maxHeight, 0);
            animator.setDuration(500);
            animator.addUpdateListener(this::collapseHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onFinished();
                }
            });
        }
        animator.start();
        setLoading(expand);
    }

    /**
     * Clearing resourceNames makes a later package tap return early, so no empty picker opens. The
     * call button stays disabled until showCost runs.
     */
    void showNoPackage(String messages) {
        resourceNames.clear();
        mTvTimeType.setText("暂无套餐");
        mTvCall.setEnabled(false);
        mTvCost.setClickable(false);
        mTvCost.setText(messages);
        mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvCoupons.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_rent_time, R.id.rl_rent_origin, R.id.rl_time_type, R.id.tv_confirm_call, R.id.ll_confirm_person, R.id.tv_cost})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rent_time: {
                DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(host.getContext(),
                        host.getString(R.string.select_start_time),
                        rentTime,
                        this::onTimeSelected);
                timePickerDialog.show();
                break;
            }
            case R.id.rl_rent_origin: {
                // A failed location and a closed city both block the address picker, each with its
                // own toast; only CITY_OPEN gets through.
                if (cityState == CityStatus.CITY_FAILED) {
                    host.showToastRes(R.string.no_car_available_nearby);
                    break;
                } else if (cityState == CityStatus.CITY_CLOSED) {
                    host.showToastRes(R.string.city_not_open);
                    break;
                }
                SelectAddressActivity.start(host.getContext(), PlaceType.ORIGIN, CarType.SPECIAL);
                break;
            }
            case R.id.rl_time_type: {
                // Empty before the first setResources or after showNoPackage, leaving nothing to
                // choose from.
                if (resourceNames.isEmpty()) {
                    return;
                }
                OptionPickerDialog dialog = new OptionPickerDialog(host.getContext(),
                        "选择套餐",
                        this::onResourceSelected);
                dialog.setItems(resourceNames, selectedIndex).show();
                break;
            }
            case R.id.tv_confirm_call: {
                presenter.confirmRentOrder();
                break;
            }
            case R.id.ll_confirm_person: {
                // The presenter's isLocationEnabled result alone decides between the passenger
                // screen and the login screen.
                if (presenter.isLocationEnabled()) {
                    PassActivity.start(host.getContext());
                } else {
                    LoginActivity.start(host.getContext());
                }
                break;
            }
            case R.id.tv_cost: {
                // Without a loaded costVO the tap does nothing.
                if (presenter.costVO != null) {
                    CostDetailActivity.start(host.getContext(), CarType.SPECIAL, presenter.costVO);
                }
                break;
            }
        }
    }

    /**
     * Loading hides price and coupon and disables the call button. Ending it only stops the
     * spinner and shows the price, leaving the coupon line and the button to showCost.
     */
    void setLoading(boolean loading) {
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

    void showCost(double cost, Double realCost) {
        mTvCall.setEnabled(true);
        mTvCost.setClickable(true);
        // Prints one decimal place with a dot separator, so a cost of 23.46 shows as 23.5, placed
        // between two string resources.
        SpanBuilder.of(rootView.getResources().getString(R.string.yue)).
                append(String.format(Locale.CHINA, "%.01f", cost)).
                size(25, rootView.getContext()).
                append(rootView.getResources().getString(R.string.yuan)).
                into(mTvCost);
        // A null realCost hides the discount line; otherwise realCost is formatted the same way
        // into the saving_money string.
        if (realCost != null) {
            mTvCoupons.setVisibility(View.VISIBLE);
            mTvCoupons.setText(host.getResources().getString(R.string.saving_money, String.format(Locale.CHINA, "%.01f", realCost)));
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * Called once each time an expand or collapse animation ends.
     */
    interface AnimationCallback {
        void onFinished();
    }

}
