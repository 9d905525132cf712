/*
 * Writes a presenter straight into the fragment's package-visible presenter field, with no null
 * check.
 */
package com.teldevia.passenger.module.detail.rider;

public final class RiderDetailFragment_MembersInjector{

  public static void injectPresenter(RiderDetailFragment instance, RiderDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
