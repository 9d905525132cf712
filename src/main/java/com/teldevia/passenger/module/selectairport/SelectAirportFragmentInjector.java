/*
 * Assigns the fragment's presenter field directly, so that field must stay visible within this
 * package.
 */
package com.teldevia.passenger.module.selectairport;

public final class SelectAirportFragmentInjector {
  public static void setPresenter(
      SelectAirportFragment instance, SelectAirportPresenter presenter) {
    instance.presenter = presenter;
  }
}
