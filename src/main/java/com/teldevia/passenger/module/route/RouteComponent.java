/*
 * Declares the single entry point that fills in a RouteFragment's dependencies.
 */
package com.teldevia.passenger.module.route;

public interface RouteComponent {
    void inject(RouteFragment fragment);
}
