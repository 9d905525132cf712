/*
 * Static setters for the package-private OrderManager and AccountManager fields of BasePresenter.
 * Both must be filled before handleRequestError handles a login error code.
 */
package app.inject;

import account.AccountManager;
import passenger.order.OrderManager;

public final class BasePresenterMembersInjector {
  public static void injectTaskController(BasePresenter instance, OrderManager taskController) {
    instance.taskController = taskController;
  }

  public static void injectUserManager(BasePresenter instance, AccountManager userManager) {
    instance.userManager = userManager;
  }
}
