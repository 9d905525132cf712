/*
 * Single-call contract for filling a SelectAirportFragment's dependencies.
 */
package com.teldevia.passenger.module.selectairport;

public interface SelectAirportInjector {
    void inject(SelectAirportFragment fragment);
}
