/*
 * Contract the presenter uses to drive the fragment's panels. It switches state, shows prices,
 * addresses, floors, car types, booking time and waiting time, and raises the no-driver and
 * no-response dialogs.
 */
package com.teldevia.passenger.module.home.move;

import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.FloorVo;

import mvp.BaseView;

import java.util.List;

public interface MoveView extends BaseView<Object> {

  /**
   * Takes seconds, which the waiting panel shows as minutes and seconds.
   */
  void updateWaitingTime(int waitingTime);

  void showCostAndCoupons(double money, double couponMoney);

  void resetHome();

  void showNoDriverDialog();

  void setBookingMode(boolean bookingMode);

  void setWords(String words);

  void showNoResponseDialog();

  void resetConfirm();

  void showBookingTime(long bookingTime);

  void showOrigin(AddressVO origin);

  void showFloors(List<FloorVo> floors);

  void showUnavailable(String reason);

  void setMoveState(HomeState ordering);

  void showCarTypes(List<CarTypeEntity> carTypes);

  void openOrderDetail(String orderNo);
}
