/*
 * Assigns the presenter straight into the fragment's package-private field.
 */
package com.teldevia.passenger.module.home.move;

public final class MovePresenterInjector {
  public static void injectPresenter(MoveFragment instance, MovePresenter presenter) {
    instance.presenter = presenter;
  }
}
