package com.teldevia.passenger.module.setting;

import account.AccountManager;
import javax.inject.Provider;
import repository.AddressRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingPresenterFactory implements Provider {
  // Creates a new presenter on every call. The AddressRepository argument is the component's order
  // manager.
  public static SettingPresenter newInstance(SettingView view, AccountManager accountManager, AddressRepository addressRepository) {
    return new SettingPresenter(view, accountManager, addressRepository);
  }
}
