/*
 * Stores a presenter directly into a taxi detail fragment's presenter field.
 */
package com.teldevia.passenger.module.detail.taxi;

public final class TaxiDetailInjector {
  public static void setPresenter(
      TaxiDetailFragment instance, TaxiDetailPresenter presenter) {
    instance.presenter = presenter;
  }

}
