/*
 * Builds a SettingPresenter from its three constructor arguments. SettingComponentImpl then fills
 * the base presenter fields on the result.
 */
package com.teldevia.passenger.module.setting;

import account.AccountManager;
import javax.inject.Provider;
import address.AddressRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingPresenterFactory {
  public static SettingPresenter newInstance(SettingView view, AccountManager accountManager, AddressRepository addressRepository) {
    return new SettingPresenter(view, accountManager, addressRepository);
  }
}
