/*
 * Sets the fragment's package-visible presenter field; the component calls it during injection.
 */
package com.teldevia.passenger.module.invoice.information;

public final class PresenterInjector {
  public static void injectPresenter(InformationFragment instance, InformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
