package com.teldevia.passenger.module.selectcity;

/**
 * Returns a new presenter per call; the component fills its members afterwards.
 */
public final class SelectCityPresenterFactory implements e5.a_2 {
  public static SelectCityPresenter createPresenter(SelectCityView view) {
    return new SelectCityPresenter(view);
  }
}
