/*
 * Builds a SendWordPresenter from the repository and the view; the component fills the inherited
 * fields afterward.
 */
package com.teldevia.passenger.module.sendword;

import passenger.PassengerRepository;

public final class SendWordPresenterFactory {

  public static SendWordPresenter create(PassengerRepository dataManager,
      SendWordView view) {
    return new SendWordPresenter(dataManager, view);
  }
}
