/*
 * Sets the fragment's presenter field directly for the component.
 */
package com.teldevia.passenger.module.detail.truck;

public final class FragmentInjector {
    public static void setPresenter(TruckDetailFragment target, TruckDetailPresenter value) {
        target.presenter = value;
    }
}
