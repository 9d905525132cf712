/*
 * Assigns the presenter straight into TruckFragment's package-private field; it is called from
 * TruckComponent.injectFragment.
 */
package com.teldevia.passenger.module.home.truck;

public final class TruckFragmentInjector {
  public static void injectPresenter(TruckFragment instance, TruckPresenter presenter) {
    instance.presenter = presenter;
  }
}
