/*
 * Stores the injected presenter directly into the fragment's package-private presenter field.
 */
package com.teldevia.passenger.module.needhelp;

public final class NeedHelpFragmentInjector {
  public static void injectPresenter(NeedHelpFragment instance, NeedHelpPresenter presenter) {
    instance.presenter = presenter;
  }
}
