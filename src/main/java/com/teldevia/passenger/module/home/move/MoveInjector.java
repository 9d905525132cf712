/*
 * Single entry point through which a MoveFragment receives its dependencies.
 */
package com.teldevia.passenger.module.home.move;

public interface MoveInjector {
  void inject(MoveFragment fragment);
}
