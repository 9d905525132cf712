/*
 * setPresenter writes straight into the fragment's package-private presenter field, with no
 * checks.
 */
package com.teldevia.passenger.module.home.taxi;

public final class TaxiFragmentFieldSetter {
  public static void setPresenter(TaxiFragment instance, TaxiHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
