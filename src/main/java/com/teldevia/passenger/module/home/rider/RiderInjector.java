/*
 * Contract for filling a rider home fragment's dependencies.
 */
package com.teldevia.passenger.module.home.rider;

public interface RiderInjector {
    void inject(RiderHomeFragment riderHomeFragment);
}
