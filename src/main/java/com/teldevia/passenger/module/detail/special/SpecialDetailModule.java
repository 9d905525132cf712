/*
 * Holds the SpecialDetailView passed at construction and returns it from provideView.
 */
package com.teldevia.passenger.module.detail.special;

public class SpecialDetailModule {
  private SpecialDetailView view;

  public SpecialDetailModule(SpecialDetailView view) {
    this.view = view;
  }

  SpecialDetailView provideView() {
    return view;
  }
}
