/*
 * Holds the view that the component hands to the presenter.
 */
package com.teldevia.passenger.module.login;

public class LoginModule {
    private LoginView view;

    public LoginModule(LoginView view) {
        this.view = view;
    }

    LoginView getView() {
        return view;
    }
}
