/*
 * Presenter base that turns failed requests into toasts and stops work on destroy. Both
 * handleError methods first pass the error to handleRequestError, which handles server errors and
 * timeouts. They show their own fallback text only when it returns false. onDestroy marks the
 * presenter inactive and clears its subscriptions.
 */
package app.inject;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;

import account.AccountManager;
import log.Logger;
import mvp.BaseView;
import passenger.order.OrderManager;

public abstract class BasePresenter {

  protected rx.subscriptions.CompositeSubscription compositeDisposable = new rx.subscriptions.CompositeSubscription();
  protected boolean active = true;

  /**
   * BasePresenterMembersInjector sets both fields, and the login-error branch of
   * handleRequestError uses both.
   */
  AccountManager userManager;
  OrderManager taskController;

  public void onStart() {}

  protected void handleErrorRes(Throwable throwable, int strId, BaseView baseView) {
    Logger.log(throwable);
    if (handleRequestError(throwable, baseView)) {
      return;
    }
    baseView.showToastRes(strId);
  }

  protected void handleErrorMsg(Throwable throwable, String msg, BaseView baseView) {
    if (handleRequestError(throwable, baseView)) {
      return;
    }
    baseView.showToastText(msg);
  }

  private boolean handleRequestError(Throwable throwable, BaseView baseView) {
    // unwrap to the root cause
    Throwable ex = throwable;
    while (ex.getCause() != null) {
      ex = ex.getCause();
    }
    if (ex instanceof RequestError) {
      baseView.showToastText(ex.getMessage());
      Logger.log(throwable.getMessage());
      // Codes 10010, 10011 and 10012 send the user to login; any other code ends with just the
      // toast. For example, a wrapper whose cause is a RequestError with code 10011 unwraps to
      // that error, shows its message and redirects.
      switch (((RequestError) ex).getErrCode()) {
        case 10010:
        case 10012:
        case 10011:
          baseView.redirectToLogin();
          Activity activity = null;
          if (baseView instanceof Activity) {
            activity = (Activity) baseView;
          } else if (baseView instanceof Fragment) {
            Fragment fragment = (Fragment) baseView;
            activity = fragment.getActivity();
          }
          if (activity != null) {
            // Matched by class name: the home screen resets to home instead of finishing.
            if ("com.teldevia.passenger.module.home.MainActivity".equals(
                activity.getClass().getName())) {
              taskController.resetToHome();
            } else {
              activity.finish();
            }
          }
          userManager.logout();
          userManager.clearData();
          break;
      }
      return true;
    } else if ("timeout".equals(throwable.getMessage())) {
      baseView.showToastRes(R.string.network_timeout);
      Logger.log(R.string.network_timeout);
      return true;
    }
    return false;
  }

  public void onDestroy() {
    active = false;
    compositeDisposable.clear();
  }
}
