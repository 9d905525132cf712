/*
 * Declares the single entry point that fills a SettingFragment's dependencies.
 */
package com.teldevia.passenger.module.setting;

public interface SettingComponent {
  void inject(SettingFragment settingFragment);
}
