/*
 * Entry point that fills in an ExpressDetailFragment's dependencies.
 */
package com.teldevia.passenger.module.detail.express;

public interface ExpressDetailInjector {
  void inject(ExpressDetailFragment fragment);
}
