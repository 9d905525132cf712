/*
 * Declares injection into the cost detail fragment.
 */
package com.teldevia.passenger.module.costdetail;

public interface CostDetailComponent {
  void inject(CostDetailFragment fragment);
}
