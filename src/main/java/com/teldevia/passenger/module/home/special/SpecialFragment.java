/*
 * Hosts the special-car home screen as three stacked panels, home, confirm and waiting, each
 * driven by its own holder. onAttach injects the presenter, and onCreateView then inflates the
 * layout and hands that presenter to all three holders. The presenter calls back through the
 * SpecialView methods, and the fragment forwards each call to the holder that should show it.
 * Price, loading, message and car-type updates go to the home panel while it is visible and to the
 * confirm panel otherwise. The presenter runs between onResume and onPause, and every view
 * callback needs the holders, which exist only after onCreateView.
 */
package com.teldevia.passenger.module.home.special;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import app.inject.BaseFragment;
import app.ride.CarType;

import java.util.List;

@Route(path = "/special/home")
public class SpecialFragment extends BaseFragment implements SpecialView {
    /**
     * Package-private rather than private so that SpecialFragmentInjector can assign it directly.
     */
    SpecialHomePresenter presenter;
    private SpecialHomeHolder homeHolder;
    private SpecialConfirmHolder confirmHolder;
    private SpecialWaitingHolder waitingHolder;

    /**
     * In each of the three show*State methods exactly one panel ends up visible; the other two are
     * hidden.
     */
    private void showConfirmState() {
        homeHolder.setViewVisible(false);
        confirmHolder.setVisible(true);
        waitingHolder.setVisible(false);
    }

    private void showHomeState() {
        homeHolder.setViewVisible(true);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(false);
    }

    private void showWaitingState() {
        homeHolder.setViewVisible(false);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(true);
    }

    @Override
    public void switchToRent() {
        homeHolder.switchToRent();
    }

    /**
     * The home panel takes the waiting price and the confirm panel takes the mileage price. For
     * example, while the confirm panel is showing, showPrice(30.0, 2.5, 1.0) passes 30.0 and 2.5
     * to the confirm holder, and 1.0 is dropped.
     */
    @Override
    public void showPrice(double price, Double mileagePrice, Double waitingPrice) {
        if (homeHolder.isViewVisible()) {
            homeHolder.setPrice(price, waitingPrice);
        } else {
            confirmHolder.showPrice(price, mileagePrice);
        }
    }

    @Override
    public void clearEstimate() {
        confirmHolder.resetCarType();
    }

    /**
     * Uses the same visibility test as showPrice, so the loading indicator appears on whichever
     * panel is showing the cost.
     */
    @Override
    public void setCostLoading(boolean loading) {
        if (homeHolder.isViewVisible()) {
            homeHolder.setLoading(loading);
        } else {
            confirmHolder.setLoading(loading);
        }
    }

    @Override
    public void showResources(List<ResourcesEntity> resource) {
        homeHolder.setPackages(resource);
    }

    /**
     * A HomeState value that matches none of these cases leaves all panels as they were.
     */
    @Override
    public void showState(HomeState state) {
        switch (state) {
            case HOME:
                showHomeState();
                break;
            case CONFIRM:
                showConfirmState();
                break;
            case WAITING:
                showWaitingState();
                break;
        }
    }

    @Override
    public void clearHome() {
        homeHolder.clearState();
    }

    /**
     * Both panels receive the time, so switching from home to confirm shows the same value without
     * a further callback.
     */
    @Override
    public void updateTime(long timestamp) {
        homeHolder.updateTime(timestamp);
        confirmHolder.setTime(timestamp);
    }

    @Override
    public void showNoDriverDialog() {
        waitingHolder.showNoDriverDialog();
    }

    /**
     * Sets both panels together so the booking mode stays consistent across a state switch.
     */
    @Override
    public void setBookingMode(boolean visible) {
        homeHolder.selectTabByRent(visible);
        confirmHolder.setBookingMode(visible);
    }

    @Override
    public void updateWaitingTime(int seconds) {
        waitingHolder.setWaitingTime(seconds);
    }

    @Override
    public void showNoResponseDialog() {
        waitingHolder.showNoResponseDialog();
    }

    /**
     * The component is built on every attach. Because onAttach runs before onCreateView, the
     * presenter is already set when the holders are constructed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerSpecialComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new SpecialModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is not declared here, so it is inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.fragment_special_home, container, false);
        ButterKnife.bind(this, rootView);
        // Each holder keeps the presenter reference it receives now; if presenter were still null
        // at this point, the holders would keep that null.
        homeHolder = new SpecialHomeHolder(rootView.findViewById(R.id.rl_home_lay), presenter, this);
        confirmHolder = new SpecialConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay), presenter, this);
        waitingHolder = new SpecialWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay), presenter, this);
        return rootView;
    }

    /**
     * presenter.onDestroy pairs with presenter.onStart in onResume, so the presenter only runs
     * while the fragment is resumed and is restarted on every return.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void showStartAddress(AddressVO address) {
        homeHolder.setOrigin(address);
    }

    @Override
    public void openOrderDetail(String orderId) {
        OrderDetailActivity.start(getContext(), CarType.SPECIAL, orderId);
    }

    @Override
    public void switchToTransfer() {
        homeHolder.switchToTransfer();
    }

    @Override
    public void showOrderMessage(String content) {
        // Routed by home visibility, like showPrice and showCarTypes.
        if (homeHolder.isViewVisible()) {
            homeHolder.setPackageMessage(content);
        } else {
            confirmHolder.showCostText(content);
        }
    }

    /**
     * Routed by the same home-visibility test as showPrice, so only one panel's list is refreshed.
     */
    @Override
    public void showCarTypes(List<CarTypeEntity> carTypes) {
        if (homeHolder.isViewVisible()) {
            homeHolder.setCarTypes(carTypes);
        } else {
            confirmHolder.setCarTypes(carTypes);
        }
    }

    @Override
    public void showPassenger(PassengerVo passenger) {
        // The presenter receives the passenger before either holder renders it.
        presenter.setPassenger(passenger);
        homeHolder.setPassenger(passenger);
        confirmHolder.setPassenger(passenger);
    }

}
