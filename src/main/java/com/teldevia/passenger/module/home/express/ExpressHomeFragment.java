/*
 * Hosts the express-ride home screen as three panels (home, confirm and waiting), each driven by a
 * holder that wraps one sub-layout of the inflated view. The presenter is injected in onAttach and
 * pushes updates through the ExpressView methods, and the fragment routes each update to the
 * holder that owns it. Price-related calls go to the home holder while it is shown and to the
 * confirm holder otherwise. The holders exist only after onCreateView, so view callbacks must not
 * arrive before then. The presenter is started in onResume and stopped in onPause.
 */
package com.teldevia.passenger.module.home.express;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import app.inject.BaseFragment;

import app.ride.CarType;

import java.util.List;

/**
 * 快车
 */
@Route(path = "/express/home")
public class ExpressHomeFragment extends BaseFragment implements ExpressView {

    /**
     * Package-private so ExpressHomeFragmentInjector can assign it during injection; all three
     * holders receive this same instance.
     */
    ExpressHomePresenter presenter;
    private ExpressHomeHolder homeHolder;
    private ExpressConfirmHolder confirmHolder;
    private ExpressWaitingHolder waitingHolder;

    /**
     * The confirm panel is switched through setLoading rather than setVisible, unlike the home and
     * waiting holders.
     */
    private void showConfirmState() {
        homeHolder.setVisible(false);
        confirmHolder.setLoading(true);
        waitingHolder.setVisible(false);
    }

    private void showHomeState() {
        homeHolder.setVisible(true);
        confirmHolder.setLoading(false);
        waitingHolder.setVisible(false);
    }

    private void showWaitingState() {
        homeHolder.setVisible(false);
        confirmHolder.setLoading(false);
        waitingHolder.setVisible(true);
    }

    @Override
    public void switchToCharter() {
        homeHolder.switchToCharter();
    }

    @Override
    public void showCostAndCoupons(double cost, Double confirmCoupon, Double rentCoupon) {
        // Picks the coupon that matches the visible panel: while the home holder is shown it gets
        // cost and rentCoupon, and in CONFIRM state the confirm holder gets cost and
        // confirmCoupon.
        if(homeHolder.isShown()) {
            homeHolder.setRentPriceAndCoupons(cost, rentCoupon);
        } else {
            confirmHolder.showPriceAndCoupons(cost, confirmCoupon);
        }
    }

    @Override
    public void resetConfirm() {
        confirmHolder.reset();
    }

    @Override
    public void showPlaceholder(String placeholder) {
        if(homeHolder.isShown()) {
            homeHolder.setRentText(placeholder);
        } else {
            confirmHolder.showPrice(placeholder);
        }
    }

    @Override
    public void setPriceLoading(boolean loading) {
        if(homeHolder.isShown()) {
            homeHolder.setRentLoading(loading);
        } else {
            confirmHolder.setPriceLoading(loading);
        }
    }

    @Override
    public void showResources(List<ResourcesEntity> resources) {
        homeHolder.setResources(resources);
    }

    @Override
    public void showState(HomeState state) {
        // A state other than the three listed matches no case and changes no panel.
        switch(state) {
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
    public void showCityClosed() {
        homeHolder.reset();
    }

    @Override
    public void showRentTime(long time) {
        // Both holders are updated, not only the visible one, so the panels stay in step across
        // state switches.
        homeHolder.setTime(time);
        confirmHolder.showBookingTime(time);
    }

    @Override
    public void showNoDriverDialog() {
        waitingHolder.showNoDriverDialog();
    }

    @Override
    public void setBookingMode(boolean bookingMode) {
        homeHolder.selectMode(bookingMode);
        confirmHolder.setBookingMode(bookingMode);
    }

    @Override
    public void showWaitingTime(int waitingTime) {
        waitingHolder.setWaitingTime(waitingTime);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreateView, so the presenter is already set when the
        // holders are built with it.
        DaggerExpressComponent.newBuilder()
                .appComponent(Application.getAppComponent())
                .module(new ExpressHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_express_home, container, false);
        // Binding comes before the holders are created, and each holder receives one sub-layout
        // found by id in rootView.
        ButterKnife.bind(this, rootView);
        homeHolder = new ExpressHomeHolder(rootView.findViewById(R.id.rl_home_lay), presenter, this);
        confirmHolder = new ExpressConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay), presenter, this);
        waitingHolder = new ExpressWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay), presenter, this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the presenter on pause pairs with onStart in onResume, so it runs only while
        // the fragment is in the foreground and restarts on each resume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }


    @Override
    public void showNoResponseDialog() {
        waitingHolder.showNoResponseDialog();
    }

    @Override
    public void showOrigin(AddressVO place) {
        homeHolder.setOrderInfo(place);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        // Order detail is always opened with the express car type.
        OrderDetailActivity.start(getContext(), CarType.EXPRESS, orderUuid);
    }

    @Override
    public void showPassenger(PassengerVo passenger) {
        // The presenter receives the passenger before either panel displays it.
        presenter.setRentCar(passenger);
        homeHolder.setRentPassenger(passenger);
        confirmHolder.showPassenger(passenger);
    }
}
