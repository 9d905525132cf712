package com.teldevia.passenger.module.sendword;

import repository.PassengerRepository;

public final class SendWordPresenterFactory implements javax.inject.Provider {

  /**
   * Arguments go repository first, then view, matching the presenter constructor.
   */
  public static SendWordPresenter create(PassengerRepository dataManager,
      SendWordView view) {
    return new SendWordPresenter(dataManager, view);
  }
}
