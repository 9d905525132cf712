/*
 * Hosts the truck booking screen and acts as the TruckView that its presenter drives. onAttach
 * injects the presenter, and onCreateView splits the layout into home, confirm and waiting holders
 * that share that presenter. Each view callback routes its update to whichever holders display it.
 * onResume and onPause call the presenter's onStart and onDestroy.
 */
package com.teldevia.passenger.module.home.truck;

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
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import app.inject.BaseFragment;

import app.ride.CarType;

import java.util.List;

@Route(path = "/truck/home")
public class TruckFragment extends BaseFragment implements TruckView {
    /**
     * Package-private so that TruckFragmentInjector can assign it; it is set in onAttach, before
     * onCreateView passes it to the holders.
     */
    TruckPresenter presenter;

    /**
     * The holders stay null until onCreateView runs, so every view callback below depends on the
     * view having been created.
     */
    private TruckHomeHolder homeHolder;
    private TruckConfirmHolder confirmHolder;
    private TruckWaitingHolder waitingHolder;


    private void showConfirmPhase() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(true);
        waitingHolder.setVisible(false);
    }

    private void showHomePhase() {
        homeHolder.setVisible(true);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(false);
    }

    private void showWaitingPhase() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(true);
    }

    @Override
    public void setPhase(HomeState state) {
        // After each listed state exactly one holder is visible; a state without a case leaves
        // visibility as it was.
        switch (state) {
            case HOME:
                showHomePhase();
                break;
            case CONFIRM:
                showConfirmPhase();
                break;
            case WAITING:
                showWaitingPhase();
                break;
        }
    }

    @Override
    public void showCityClosed() {
        homeHolder.showCityClosed();
    }

    @Override
    public void showBookingTime(long bookingTime) {
        homeHolder.showBookingTime(bookingTime);
        confirmHolder.showBookingTime(bookingTime);
    }

    @Override
    public void showNoDriverResponse() {
        waitingHolder.showNoDriverDialog();
    }

    @Override
    public void setBookingMode(boolean visible) {
        homeHolder.setBookingMode(visible);
        confirmHolder.setBookingMode(visible);
    }

    @Override
    public void setWaitingTime(int seconds) {
        waitingHolder.setWaitingTime(seconds);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here because onCreateView, which runs later in the fragment lifecycle,
        // needs the presenter already set. TruckHomeModule receives this fragment as the view.
        TruckComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new TruckHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_truck_home, container, false);
        ButterKnife.bind(this, rootView);
        // Each holder gets one sub-layout of rootView, the shared presenter and this fragment.
        homeHolder = new TruckHomeHolder(rootView.findViewById(R.id.rl_home_lay),
                presenter,
                this);
        confirmHolder = new TruckConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay),
                presenter,
                this);
        waitingHolder = new TruckWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay),
                presenter,
                this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onDestroy here is paired with onStart in onResume, so the presenter is started and torn
        // down on each resume and pause.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void showNoResponse() {
        waitingHolder.showNoResponseDialog();
    }

    @Override
    public void showOrigin(AddressVO origin) {
        homeHolder.showAddress(origin);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        // Opens the detail screen as a truck order.
        OrderDetailActivity.start(getContext(), CarType.TRUCK, orderUuid);
    }

    @Override
    public void showEstimateText(String text) {
        confirmHolder.showFinalPrice(text);
    }

    @Override
    public void setWords(String words) {
        // The note is stored in the presenter before it is displayed, so the presenter holds the
        // same text the confirm holder shows.
        presenter.setNote(words);
        confirmHolder.showWords(words);
    }

    @Override
    public void showCostAndCoupons(double cost, double coupons) {
        confirmHolder.showPrice(cost, coupons);
    }

    @Override
    public void showCarTypes(List<CarTypeEntity> list) {
        confirmHolder.setCarTypes(list);
    }
}
