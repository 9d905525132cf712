/*
 * Assigns an injected presenter directly into SpecialFragment's package-private field.
 */
package com.teldevia.passenger.module.home.special;

public final class SpecialFragmentInjector {
  public static void injectPresenter(SpecialFragment instance, SpecialHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
