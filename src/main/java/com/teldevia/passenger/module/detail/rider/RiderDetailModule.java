/*
 * Holds the view given at construction and hands it out as the presenter's view dependency.
 */
package com.teldevia.passenger.module.detail.rider;

public class RiderDetailModule {

  private RiderDetailView view;

  public RiderDetailModule(RiderDetailView view) {
    this.view = view;
  }

  RiderDetailView provideView() {
    return view;
  }
}
