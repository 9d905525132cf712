/*
 * Writes the presenter straight into the fragment's package-private field.
 */
package com.teldevia.passenger.module.cancelorderreason;

public final class CancelOrderReasonPresenterInjector {
  public static void injectPresenter(CancelOrderReasonFragment instance, CancelOrderReasonPresenter presenter) {
    instance.presenter = presenter;
  }
}
