/*
 * Sets the AccountManager that BaseFragment.redirectToLogin needs; this must run before that call.
 */
package app.inject;

import account.AccountManager;

public final class BaseFragmentMembersInjector {
  public static void injectUserManager(BaseFragment instance, AccountManager userManager) {
    instance.userManager = userManager;
  }
}
