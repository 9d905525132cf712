package com.teldevia.passenger.service.socket;

import account.AccountManager;

import app.order.repository.CachingOrderRepository;

/**
 * Assigns package-visible fields directly. accountManager must be set before connect() runs.
 */
public final class SocketServiceInjector {

  public static void setAccountManager(SocketService instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void setOrderRepository(SocketService instance, CachingOrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }
}
