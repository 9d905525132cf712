/*
 * Entry point for injecting the rider detail fragment's dependencies.
 */
package com.teldevia.passenger.module.detail.rider;

public interface RiderDetailComponent {
  void inject(RiderDetailFragment fragment);
}
