/*
 * Constructs a NeedHelpPresenter from its view and two repositories; the component then fills the
 * presenter's base members separately.
 */
package com.teldevia.passenger.module.needhelp;

import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;

public final class NeedHelpPresenter_Factory {
  public static NeedHelpPresenter create(
      NeedHelpView view,
      PassengerRepository listRepository,
      CachingOrderRepository complaintRepository) {
    return new NeedHelpPresenter(view, listRepository, complaintRepository);
  }
}
