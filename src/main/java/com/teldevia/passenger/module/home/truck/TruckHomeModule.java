/*
 * Holds the TruckView given at construction and returns it from getView.
 */
package com.teldevia.passenger.module.home.truck;

public class TruckHomeModule {
  private TruckView view;

  public TruckHomeModule(TruckView view) {
    this.view = view;
  }

  TruckView getView() {
    return view;
  }
}
