/*
 * Creates a new presenter for the given view on each call.
 */
package com.teldevia.passenger.module.selectcity;

public final class SelectCityPresenterFactory {
  public static SelectCityPresenter createPresenter(SelectCityView view) {
    return new SelectCityPresenter(view);
  }
}
