/*
 * Writes the presenter directly into the fragment's package-private field.
 */
package com.teldevia.passenger.module.costdetail;

public final class CostDetailPresenterInjector {
  public static void injectPresenter(CostDetailFragment instance, CostDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
