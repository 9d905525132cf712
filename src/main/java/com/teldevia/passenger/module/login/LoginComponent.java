/*
 * Injection entry point that fills a login fragment's dependencies.
 */
package com.teldevia.passenger.module.login;

public interface LoginComponent {
  void inject(LoginFragment loginFragment);
}
