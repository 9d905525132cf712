/*
 * Hosts a screen of three stacked panels (home, confirm and waiting), each run by its own holder.
 * On attach it builds a MoveComponent to receive its presenter, so the presenter is set before
 * onCreateView hands it to the holders. Calls arriving through MoveView go to the holder that owns
 * that part of the screen, and setMoveState makes exactly one panel visible.
 */
package com.teldevia.passenger.module.home.move;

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
import com.teldevia.passenger.module.vo.FloorVo;

import app.inject.BaseFragment;

import app.ride.CarType;

import java.util.List;

@Route(path = "/move/home")
public class MoveFragment extends BaseFragment implements MoveView {

  /**
   * Set by MovePresenterInjector during onAttach; null until then, and replaced by a new presenter
   * on each attach.
   */
  MovePresenter presenter;

  private MoveHomeHolder homeHolder;
  private MoveConfirmHolder confirmHolder;
  private MoveWaitingHolder waitingHolder;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection must run before onCreateView, because the holders created there capture this
    // presenter reference.
    MoveComponent.builder()
        .appComponent(Application.getAppComponent())
        .viewModule(new MoveViewModule(this))
        .build().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // rootView comes from BaseFragment; each holder gets the sub-layout it manages, plus the
    // presenter and this fragment.
    rootView = inflater.inflate(R.layout.fragment_move_home, container, false);
    ButterKnife.bind(this, rootView);
    homeHolder = new MoveHomeHolder(rootView.findViewById(R.id.rl_home_lay), presenter, this);
    confirmHolder = new MoveConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay), presenter, this);
    waitingHolder = new MoveWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay), presenter, this);
    return rootView;
  }

  /**
   * Pause and resume are paired with the presenter's onDestroy and onStart, so the presenter stops
   * each time the fragment leaves the foreground and restarts when it returns.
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

  private void showConfirm() {
    homeHolder.setVisible(false);
    confirmHolder.setVisible(true);
    waitingHolder.setVisible(false);
  }

  private void showHome() {
    homeHolder.setVisible(true);
    confirmHolder.setVisible(false);
    waitingHolder.setVisible(false);
  }

  private void showWaiting() {
    homeHolder.setVisible(false);
    confirmHolder.setVisible(false);
    waitingHolder.setVisible(true);
  }

  @Override
  public void showCostAndCoupons(double money, double couponMoney) {
    confirmHolder.showPrice(money, couponMoney);
  }

  @Override
  public void resetHome() {
    homeHolder.showCityClosed();
  }

  @Override
  public void showNoDriverDialog() {
    waitingHolder.showNoDriverDialog();
  }

  /**
   * Booking mode affects two panels: the home panel shows or hides its time row, and the confirm
   * panel switches its booking type.
   */
  @Override
  public void setBookingMode(boolean bookingMode) {
    homeHolder.setTimeLayerVisible(bookingMode);
    confirmHolder.selectBookingType(bookingMode);
  }

  @Override
  public void setWords(String words) {
    presenter.setRemark(words);
    confirmHolder.setConfirmWords(words);
  }

  @Override
  public void showNoResponseDialog() {
    waitingHolder.showNoResponseDialog();
  }

  @Override
  public void resetConfirm() {
    confirmHolder.resetSelections();
  }

  @Override
  public void showBookingTime(long bookingTime) {
    homeHolder.showStartTime(bookingTime);
    confirmHolder.showStartTime(bookingTime);
  }

  @Override
  public void showOrigin(AddressVO origin) {
    homeHolder.showSelectedAddress(origin);
  }

  @Override
  public void showFloors(List<FloorVo> floors) {
    confirmHolder.setFloorOptions(floors);
  }

  @Override
  public void showUnavailable(String reason) {
    confirmHolder.showUnavailable(reason);
  }

  @Override
  public void setMoveState(HomeState state) {
    switch (state) {
      case HOME:
        showHome();
        break;
      case CONFIRM:
        showConfirm();
        break;
      case WAITING:
        showWaiting();
        break;
    }
  }

  @Override
  public void updateWaitingTime(int waitingTime) {
    waitingHolder.setWaitingTime(waitingTime);
  }

  @Override
  public void showCarTypes(List<CarTypeEntity> carTypes) {
    confirmHolder.setCarTypes(carTypes);
  }

  @Override
  public void openOrderDetail(String orderNo) {
    OrderDetailActivity.start(getContext(), CarType.MOVE, orderNo);
  }

}
