/*
 * Injection entry point for TruckFragment, implemented by TruckComponent and called from the
 * fragment's onAttach.
 */
package com.teldevia.passenger.module.home.truck;

public interface TruckInjector {
    void inject(TruckFragment fragment);
}
