/*
 * Lets the cancel-reason fragment receive its presenter and base members through inject.
 */
package com.teldevia.passenger.module.cancelorderreason;

public interface CancelOrderReasonComponent {
  void inject(CancelOrderReasonFragment fragment);
}
