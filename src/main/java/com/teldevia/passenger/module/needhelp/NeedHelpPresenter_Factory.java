package com.teldevia.passenger.module.needhelp;

import app.order.repository.CachingOrderRepository;
import app.passenger.repository.PassengerRepository;

public final class NeedHelpPresenter_Factory implements javax.inject.Provider {
  /**
   * Arguments go to the presenter in constructor order: view, list repository, complaint
   * repository.
   */
  public static NeedHelpPresenter create(
      NeedHelpView view,
      PassengerRepository listRepository,
      CachingOrderRepository complaintRepository) {
    return new NeedHelpPresenter(view, listRepository, complaintRepository);
  }
}
