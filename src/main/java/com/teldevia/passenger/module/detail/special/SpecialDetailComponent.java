/*
 * Declares the single injection point that fills a SpecialDetailFragment's dependencies.
 */
package com.teldevia.passenger.module.detail.special;

public interface SpecialDetailComponent {
  void inject(SpecialDetailFragment fragment);
}
