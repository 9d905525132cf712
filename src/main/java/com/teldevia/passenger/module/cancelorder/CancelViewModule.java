/*
 * Holds the view given at construction and returns it for injection.
 */
package com.teldevia.passenger.module.cancelorder;

public class CancelViewModule {
  private CancelView view;

  public CancelViewModule(CancelView view) {
    this.view = view;
  }

  CancelView getView() {
    return view;
  }
}
