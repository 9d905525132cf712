// Stand-in for AMap search's BusRouteResult.
package com.amap.api.services.route;

/**
 * Stand-in for AMap search's BusRouteResult (bus routes). The app only names the type in its route
 * listener; the stand-in RouteSearch plans drive routes only, so none is ever made.
 */
public class BusRouteResult {
}
