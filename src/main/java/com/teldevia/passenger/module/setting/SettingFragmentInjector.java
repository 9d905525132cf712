/*
 * Assigns the presenter to the fragment's package-private field; SettingComponentImpl calls it
 * during inject.
 */
package com.teldevia.passenger.module.setting;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingFragmentInjector {
  public static void injectPresenter(SettingFragment target, SettingPresenter presenter) {
    target.presenter = presenter;
  }
}
