// Stand-in for AMap search's WalkRouteResult.
package com.amap.api.services.route;

/**
 * Stand-in for AMap search's WalkRouteResult (walking routes). The app only names the type in its route
 * listener; the stand-in RouteSearch plans drive routes only, so none is ever made.
 */
public class WalkRouteResult {
}
