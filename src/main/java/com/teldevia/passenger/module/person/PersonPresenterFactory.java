/*
 * Builds a PersonPresenter from the given view and account manager with no extra setup.
 */
package com.teldevia.passenger.module.person;

import account.AccountManager;

import dagger.internal.Factory;

public final class PersonPresenterFactory
{
  public static PersonPresenter create(PersonView paramPersonView, AccountManager paramAccountManager)
  {
    return new PersonPresenter(paramPersonView, paramAccountManager);
  }
}
