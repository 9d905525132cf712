/*
 * Reads the view from a SettingViewModule and throws a NullPointerException if it is null, so the
 * presenter is never given a null view.
 */
package com.teldevia.passenger.module.setting;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingViewProvider {
  public static SettingView provideView(SettingViewModule settingViewModule) {
    return Preconditions.checkNotNull(settingViewModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
