package com.teldevia.passenger.service.socket;

import account.AccountManager;

import app.order.repository.CachingOrderRepository;

/**
 * Assigns package-visible fields directly. userRepository must be set before connect() runs.
 */
public final class SocketServiceInjector {

  public static void setUserRepository(SocketService instance,
      AccountManager userRepository) {
    instance.userRepository = userRepository;
  }

  public static void setOrderRepository(SocketService instance, CachingOrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }
}
