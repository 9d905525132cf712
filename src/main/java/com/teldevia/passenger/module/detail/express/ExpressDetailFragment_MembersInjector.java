/*
 * Sets a fragment's presenter field directly; ExpressDetailComponent calls it while injecting.
 */
package com.teldevia.passenger.module.detail.express;

public final class ExpressDetailFragment_MembersInjector {
  public static void injectPresenter(ExpressDetailFragment instance,
      ExpressDetailListener presenter) {
    instance.presenter = presenter;
  }
}
