/*
 * Assigns the package-visible presenter field of a login fragment.
 */
package com.teldevia.passenger.module.login;

public final class LoginPresenterSetter {
  public static void setPresenter(LoginFragment receiver, LoginPresenter presenter) {
    receiver.presenter = presenter;
  }
}
