/*
 * Assigns the presenter field directly, which needs package access to RouteFragment.
 */
package com.teldevia.passenger.module.route;

public final class RouteFragmentInjector {
  public static void injectPresenter(RouteFragment instance, RoutePresenter presenter) {
    instance.presenter = presenter;
  }
}
