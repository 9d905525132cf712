/*
 * Creates a FeedbackPresenter from a view and a repository; DaggerFeedbackComponent calls it
 * before injecting the presenter's base members.
 */
package com.teldevia.passenger.module.custom.feedback;

import passenger.PassengerRepository;
import dagger.internal.Factory;

public final class FeedbackPresenterFactory {
  public static FeedbackPresenter createPresenter(FeedbackView view, PassengerRepository repository) {
    return new FeedbackPresenter(view, repository);
  }
}
