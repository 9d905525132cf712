package com.teldevia.passenger.module.custom.feedback;

import data.PassengerRepository;
import inject.ProviderFactory;

public final class FeedbackPresenterFactory implements ProviderFactory {
  /**
   * Builds a new presenter on each call; nothing is cached.
   */
  public static FeedbackPresenter createPresenter(FeedbackView view, PassengerRepository repository) {
    return new FeedbackPresenter(view, repository);
  }
}
