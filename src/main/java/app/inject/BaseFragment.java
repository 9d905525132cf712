/*
 * Fragment base whose redirectToLogin logs out through the injected AccountManager and then opens
 * the login screen.
 */
package app.inject;

import com.teldevia.passenger.module.login.LoginActivity;

import account.AccountManager;

public abstract class BaseFragment extends app.base.BaseFragment {

    AccountManager userManager;

    public void redirectToLogin() {
        userManager.logout();
        LoginActivity.start(getContext());
    }
}
