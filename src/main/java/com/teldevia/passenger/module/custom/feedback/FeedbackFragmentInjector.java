/*
 * Sets a FeedbackFragment's package-private presenter field; DaggerFeedbackComponent calls it
 * while injecting.
 */
package com.teldevia.passenger.module.custom.feedback;

public final class FeedbackFragmentInjector {
  public static void injectPresenter(FeedbackFragment fragment, FeedbackPresenter presenter) {
    fragment.presenter = presenter;
  }
}
