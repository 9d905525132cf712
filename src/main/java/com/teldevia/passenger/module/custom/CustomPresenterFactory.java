/*
 * Creates a CustomPresenter from a view and a repository; DaggerCustomComponent calls it before
 * injecting the presenter's base members.
 */
package com.teldevia.passenger.module.custom;

import passenger.PassengerRepository;
import dagger.internal.Factory;

public final class CustomPresenterFactory {
  public static CustomPresenter createPresenter(CustomView view, PassengerRepository repository) {
    return new CustomPresenter(view, repository);
  }
}
