/*
 * Assigns the presenter to the fragment's package-private field during injection.
 */
package com.teldevia.passenger.module.home.express;

public final class ExpressHomeFragmentInjector {
  public static void injectPresenter(ExpressHomeFragment fragment, ExpressHomePresenter presenter) {
    fragment.presenter = presenter;
  }
}
