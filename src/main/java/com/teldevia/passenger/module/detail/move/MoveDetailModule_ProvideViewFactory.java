package com.teldevia.passenger.module.detail.move;

import d5.b_2;

import e5.a_2;

public final class MoveDetailModule_ProvideViewFactory implements a_2 {
  public static MoveDetailView provideView(MoveDetailModule module) {
    // The message states the rule that the module's view must not be null.
    return b_2.c(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
