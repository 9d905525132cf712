/*
 * Declares the single injection entry point for the truck detail fragment.
 */
package com.teldevia.passenger.module.detail.truck;

public interface TruckDetailComponent {
    void inject(TruckDetailFragment fragment);
}
