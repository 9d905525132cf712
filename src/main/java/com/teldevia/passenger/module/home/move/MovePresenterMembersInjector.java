package com.teldevia.passenger.module.home.move;

import cache.CacheStore;

public final class MovePresenterMembersInjector {
  /**
   * Sets navigator. It must run before onStart, which reads it.
   */
  public static void injectNavigator(MovePresenter instance, CacheStore navigator) {
    instance.navigator = navigator;
  }
}
