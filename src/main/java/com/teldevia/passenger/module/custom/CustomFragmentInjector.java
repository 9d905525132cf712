package com.teldevia.passenger.module.custom;

public final class CustomFragmentInjector {
  /**
   * Sets the package-private field, replacing any earlier presenter.
   */
  public static void injectPresenter(CustomFragment fragment, CustomPresenter presenter) {
    fragment.presenter = presenter;
  }
}
