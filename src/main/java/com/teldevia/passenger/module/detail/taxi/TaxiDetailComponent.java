/*
 * Declares the one call that fills a taxi detail fragment's dependencies.
 */
package com.teldevia.passenger.module.detail.taxi;

public interface TaxiDetailComponent {
  void inject(TaxiDetailFragment fragment);
}
