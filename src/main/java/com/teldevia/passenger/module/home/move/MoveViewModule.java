/*
 * Holds the view that MoveViewFactory hands to the presenter.
 */
package com.teldevia.passenger.module.home.move;

public class MoveViewModule {
  private MoveView view;

  public MoveViewModule(MoveView view){
    this.view = view;
  }


  MoveView getView() {
    return view;
  }
}
