/*
 * Holds the MoveDetailView given at construction and returns it unchanged from getView.
 */
package com.teldevia.passenger.module.detail.move;

public class MoveDetailModule {

  private MoveDetailView presenter;

  public MoveDetailModule(MoveDetailView detailPresenter) {
    presenter = detailPresenter;
  }

  MoveDetailView getView() {
    return presenter;
  }
}
