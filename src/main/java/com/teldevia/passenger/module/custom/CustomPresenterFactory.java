package com.teldevia.passenger.module.custom;

import data.PassengerRepository;
import inject.ProviderFactory;

public final class CustomPresenterFactory implements ProviderFactory {
  /**
   * Builds a new presenter on each call; nothing is cached.
   */
  public static CustomPresenter createPresenter(CustomView view, PassengerRepository repository) {
    return new CustomPresenter(view, repository);
  }
}
