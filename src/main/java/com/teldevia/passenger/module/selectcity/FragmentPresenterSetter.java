/*
 * Writes the presenter straight into the fragment's package-visible presenter field during
 * injection.
 */
package com.teldevia.passenger.module.selectcity;

public final class FragmentPresenterSetter {
  public static void injectPresenter(SelectCityFragment instance, SelectCityPresenter presenter) {
    instance.presenter = presenter;
  }
}
