/*
 * Assigns the injected presenter to the fragment's package-private presenter field.
 */
package com.teldevia.passenger.module.home.rider;

public final class RiderHomeFragment_MembersInjector {

    public static void injectPresenter(RiderHomeFragment instance, RiderHomePresenter presenter) {
        instance.presenter = presenter;
    }
}
