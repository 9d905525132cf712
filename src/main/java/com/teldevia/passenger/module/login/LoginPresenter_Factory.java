/*
 * Creates a login presenter from its view, account manager and location manager; the component
 * then fills its base fields.
 */
package com.teldevia.passenger.module.login;

import account.AccountManager;
import app.location.AmapLocationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory {
  public static LoginPresenter newInstance(LoginView view,
      AccountManager loginRepository, AmapLocationManager locationService) {
    return new LoginPresenter(view, loginRepository, locationService);
  }
}
