/*
 * Declares the one injection entry point for a HomeControlsFragment's dependencies.
 */
package com.teldevia.passenger.module.home.controls;

public interface HomeControlsComponent {
  void inject(HomeControlsFragment fragment);
}
