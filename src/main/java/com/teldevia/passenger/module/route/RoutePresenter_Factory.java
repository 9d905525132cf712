/*
 * Builds a RoutePresenter from its view and repository. Its inherited members are injected
 * afterwards.
 */
package com.teldevia.passenger.module.route;

import app.order.repository.CachingOrderRepository;

public final class RoutePresenter_Factory {
  public static RoutePresenter newInstance(RouteView routeView, CachingOrderRepository routeService) {
    return new RoutePresenter(routeView, routeService);
  }

}
