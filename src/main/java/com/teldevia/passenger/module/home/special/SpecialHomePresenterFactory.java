/*
 * Builds a SpecialHomePresenter by passing its seven collaborators straight to the constructor in
 * the same order. The cache field is not set here; it must be supplied afterwards through
 * SpecialHomePresenterInjector before onStart runs with active true.
 */
package com.teldevia.passenger.module.home.special;

import account.AccountManager;

import address.AddressRepository;

import settings.AppSettings;

import app.location.AmapLocationManager;

import passenger.order.OrderManager;

import app.order.repository.CachingOrderRepository;

/**
 * Factory for generating SpecialHomePresenter.
 */
public final class SpecialHomePresenterFactory {

  public static SpecialHomePresenter newInstance(
      SpecialView view,
      AmapLocationManager locationProvider,
      AddressRepository productRepository,
      AccountManager userSession,
      CachingOrderRepository apiService,
      OrderManager homeState,
      AppSettings configRepository) {
    return new SpecialHomePresenter(
        view, 
        locationProvider, 
        productRepository, 
        userSession, 
        apiService, 
        homeState, 
        configRepository);
  }
}
