package com.teldevia.passenger.module.home.controls;

import d5.b_2;
import e5.a_2;

public final class HomeControlsModule_ProvideViewFactory implements a_2 {
  /**
   * Called once per presenter build, so presenters from one module share the same view.
   */
  public static HomeControlsView provideView(HomeControlsModule instance) {
    return b_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
