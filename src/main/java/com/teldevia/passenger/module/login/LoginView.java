/*
 * Callbacks the login presenter uses to drive the login fragment's screen.
 */
package com.teldevia.passenger.module.login;

import mvp.BaseView;

public interface LoginView extends BaseView<Object> {
    void showForbidDialog(String message);

    void showCountdown(int remainingSeconds);

    void finishPage();
}
