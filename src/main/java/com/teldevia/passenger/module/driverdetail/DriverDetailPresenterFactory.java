/*
 * Static factory that builds a DriverDetailPresenter by passing the given view and
 * CachingOrderRepository straight to its constructor; the factory itself holds no state.
 */
package com.teldevia.passenger.module.driverdetail;

import app.order.repository.CachingOrderRepository;

import javax.inject.Provider;

public final class DriverDetailPresenterFactory {
  public static DriverDetailPresenter create(
      DriverDetailView view,
      CachingOrderRepository repository
  ) {
    return new DriverDetailPresenter(
        view, 
        repository
    );
  }
  
  /**
   * Creates a factory for {@link DriverDetailPresenter}.
   */
  public DriverDetailPresenterFactory() { }
}
