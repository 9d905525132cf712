/*
 * Routed screen for hailing a taxi that shows one of three stacked layouts (home, confirm,
 * waiting), each driven by its own holder. Injection runs in onAttach, so the presenter is set
 * before onCreateView builds the holders and hands each the presenter and this fragment. The
 * presenter calls back through the TaxiView methods, which the fragment forwards to the holders
 * that own the affected widgets; remark and passenger calls also write back into the presenter.
 * Pause stops the presenter and the waiting countdown, and resume starts the presenter again.
 */
package com.teldevia.passenger.module.home.taxi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import app.inject.BaseFragment;

import app.ride.CarType;

@Route(path = "/taxi/home")
public class TaxiFragment extends BaseFragment implements TaxiView {

    /**
     * Package-private so TaxiFragmentFieldSetter can assign it during injection in onAttach.
     */
    TaxiHomePresenter presenter;
    private TaxiHomeHolder homeHolder;
    private TaxiConfirmHolder confirmHolder;
    private TaxiWaitingHolder waitingHolder;

    @Override
    public void resetConfirm() {
        confirmHolder.resetSchedulingFee();
    }


    @Override
    public void showState(HomeState state) {
        // Exactly one layout is visible after each handled state; a state outside these three
        // leaves visibility unchanged.
        switch (state) {
            case HOME: //初始状态
                showHomeLayout();
                break;
            case CONFIRM://叫车状态
                showConfirmLayout();
                break;
            case WAITING://等待
                showWaitingLayout();
                break;
        }
    }


    private void showConfirmLayout() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(true);
        waitingHolder.setVisible(false);
    }

    private void showHomeLayout() {
        homeHolder.setVisible(true);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(false);
    }

    private void showWaitingLayout() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(true);
    }

    @Override
    public void showCityNotOpen() {
        homeHolder.showCityNotOpen();
    }

    /**
     * 展示预约时间
     */
    @Override
    public void showBookingTime(long time) {
        // Updates both layouts that display the booking time, so switching between home and
        // confirm shows the same value.
        homeHolder.setBookingTime(time);
        confirmHolder.setBookingTime(time);
    }

    @Override
    public void showDriverResponseDialog() {
        waitingHolder.showDriverResponseDialog();
    }

    @Override
    public void setBookingMode(boolean visible) {
        homeHolder.setBookingMode(visible);
        confirmHolder.setBookingMode(visible);
    }

    @Override
    public void setWaitingTime(int time) {
        waitingHolder.setWaitingTime(time);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component on each attach; passing this through TaxiModule makes the
        // fragment the presenter's TaxiView.
        TaxiFragmentComponent.newBuilder()
                .appComponent(Application.getAppComponent())
                .module(new TaxiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_home, container, false);
        // Holders are created only here, so the TaxiView methods that reach them must not run
        // before onCreateView.
        homeHolder = new TaxiHomeHolder(rootView.findViewById(R.id.rl_home_lay), presenter, this);
        confirmHolder = new TaxiConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay), presenter, this);
        waitingHolder = new TaxiWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay), presenter, this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the presenter on pause pairs with onStart in onResume, so it is restarted each
        // time the fragment returns to the foreground.
        presenter.onDestroy();
        // Stops the driver-response countdown so its ticks do not update or close a dialog while
        // paused.
        waitingHolder.cancelCountdown();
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


    /**
     * 展示出发点信息
     */
    @Override
    public void showOrigin(AddressVO address) {
        homeHolder.setOrigin(address);
    }

    @Override
    public void openOrderDetail(String orderId) {
        OrderDetailActivity.start(getContext(), CarType.TAXI, orderId);
    }

    @Override
    public void setWords(String remark) {
        // Stores the remark in the presenter before showing it, keeping presenter state and the
        // confirm layout in step.
        presenter.setRemark(remark);
        confirmHolder.setWords(remark);
    }

    /**
     * 展示预约人信息
     */
    @Override
    public void showConfirmInfo(PassengerVo passengerVo) {
        // Same order as setWords: presenter state first, then the confirm layout.
        presenter.setPassengerInfo(passengerVo);
        confirmHolder.setPerson(passengerVo);
    }
}
