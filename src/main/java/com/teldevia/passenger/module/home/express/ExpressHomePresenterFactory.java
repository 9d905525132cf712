/*
 * Builds an ExpressHomePresenter by passing its six collaborators straight to the constructor. The
 * cache field is not set here; ExpressHomePresenterInjector must fill it before onStart reads it.
 */
package com.teldevia.passenger.module.home.express;

import account.AccountManager;

import address.AddressRepository;

import app.location.AmapLocationManager;

import app.order.repository.CachingOrderRepository;

import passenger.order.OrderManager;

public final class ExpressHomePresenterFactory {
  public static ExpressHomePresenter newInstance(ExpressView view,
      AmapLocationManager locator,
      AddressRepository addressRepository,
      AccountManager mapRepository,
      CachingOrderRepository orderRepository,
      OrderManager orderState) {
    return new ExpressHomePresenter(view, locator, addressRepository, mapRepository, orderRepository, orderState);
  }
}
